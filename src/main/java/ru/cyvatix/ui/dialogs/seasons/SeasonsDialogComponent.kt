/*
 * Dagger graph for SeasonsDialog: Factory.create() takes the AppComponent in one call, and
 * inject() fills the dialog's members from its exposed bindings.
 */
package ru.cyvatix.ui.dialogs.seasons

import dagger.Component
import ru.cyvatix.di.AppComponent

/**
 * Injects SeasonsDialog from AppComponent (see DaggerSeasonsDialogComponent).
 */
@Component(dependencies = [AppComponent::class])
interface SeasonsDialogComponent {

    fun inject(seasonsDialog: SeasonsDialog)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): SeasonsDialogComponent
    }
}
