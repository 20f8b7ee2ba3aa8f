/*
 * Dagger component that injects DevSettingsFragment using bindings from the app component passed
 * to the factory.
 */
package ru.cyvatix.screen.dev.di

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.dev.ui.DevSettingsFragment

@Component(dependencies = [AppComponent::class])
interface DevSettingsComponent {

    fun inject(fragment: DevSettingsFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): DevSettingsComponent
    }
}
