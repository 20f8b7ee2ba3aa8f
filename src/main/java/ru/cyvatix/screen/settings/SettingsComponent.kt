/*
 * Dagger graph that creates the settings presenter from the app graph and a ViewModule, both set
 * through the builder before build.
 */
package ru.cyvatix.screen.settings

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule

@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModule::class]
)
interface SettingsComponent {

    val settingsPresenter: SettingsPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun build(): SettingsComponent
    }
}
