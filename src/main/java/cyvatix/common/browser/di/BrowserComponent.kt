package cyvatix.common.browser.di

import cyvatix.common.browser.BrowserPresenter
import cyvatix.common.di.scope.FeatureScope
import dagger.BindsInstance
import dagger.Component

/**
 * One browser screen: built per screen from its initial data and the app's dependencies.
 */
@FeatureScope
@Component(
    dependencies = [BrowserDependencies::class],
    modules = [BrowserModule::class]
)
interface BrowserComponent {

    val presenter: BrowserPresenter

    @Component.Factory
    interface Factory {
        /**
         * initialData is bound as it is. The property getters of dependencies (moshi,
         * okHttpClient, rxSchedulers) become bindings. Build one component per screen.
         */
        fun create(
            @BindsInstance initialData: BrowserInitialData,
            dependencies: BrowserDependencies
        ): BrowserComponent
    }
}
