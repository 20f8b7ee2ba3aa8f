/*
 * Dagger component injecting SettingsDialog from AppComponent's exposed bindings plus
 * FragmentModule; both are handed to the generated builder, and build() throws if the AppComponent
 * was not set.
 */
package ru.cyvatix.ui.dialogs.settings.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.settings.SettingsDialog

/**
 * The graph of the price display settings dialog (injects the dialog).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface SettingsDialogComponent {

    fun inject(settingsDialog: SettingsDialog)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): SettingsDialogComponent
    }
}
