/*
 * Dagger component that injects RateDialog from AppComponent's exposed bindings and
 * FragmentModule; the generated builder needs the AppComponent given before build(), which throws
 * otherwise.
 */
package ru.cyvatix.ui.dialogs.apprate.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.apprate.RateDialog

/**
 * The graph of the app rating dialog (injects the dialog).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface RateDialogComponent {

    fun inject(fragment: RateDialog)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): RateDialogComponent
    }
}
