/*
 * Builds the feature-scoped Dagger component for the app-rate screen from a fragment and outside
 * dependencies. It exposes the screen's presenter and the app name shown in its title.
 */
package ru.cyvatix.screen.information.rate

import androidx.fragment.app.Fragment

import cyvatix.common.di.scope.FeatureScope

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

@FeatureScope
@Component(
    dependencies = [AppRateDependencies::class],
    modules = [FragmentModule::class]
)
interface AppRateComponent {

    @Component.Factory
    interface Factory {
        fun create(fragmentModule: FragmentModule, dependencies: AppRateDependencies): AppRateComponent
    }

    fun appRatePresenter(): AppRatePresenter

    fun appName(): String

    companion object {
        /**
         * Wraps the fragment in a FragmentModule and passes it with the dependencies to the
         * generated factory, which builds a fresh component on each call.
         */
        fun init(fragment: Fragment, dependencies: AppRateDependencies): AppRateComponent {
            AppComponent.get()
            return DaggerAppRateComponent.factory().create(
                fragmentModule = FragmentModule(fragment),
                dependencies = dependencies
            )
        }
    }
}
