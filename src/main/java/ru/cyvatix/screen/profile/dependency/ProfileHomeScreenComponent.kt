/*
 * Dagger graph that creates the profile home screen presenter from the app graph, a ViewModule and
 * a ProfileModule, each passed through the builder.
 */
package ru.cyvatix.screen.profile.dependency

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.profile.presenter.ProfileHomeScreenPresenter

@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModule::class, ProfileModule::class]
)
interface ProfileHomeScreenComponent {

    val profileMainViewPresenter: ProfileHomeScreenPresenter

    /**
     * The app component must be set before build; Dagger throws otherwise.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponent): Builder
        fun viewModule(module: ViewModule): Builder
        fun profileModule(module: ProfileModule): Builder
        fun build(): ProfileHomeScreenComponent
    }
}
