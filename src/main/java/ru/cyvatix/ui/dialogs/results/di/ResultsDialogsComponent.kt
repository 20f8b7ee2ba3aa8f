/*
 * Dagger component whose inject() fills InvalidFiltersDialog's injected members from the bindings
 * AppComponent exposes; create() takes that AppComponent in one call.
 */
package ru.cyvatix.ui.dialogs.results.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog

/**
 * The graph of the results screen's dialogs (injects them).
 */
@Component(dependencies = [AppComponent::class])
interface ResultsDialogsComponent {

    fun inject(invalidFiltersDialog: InvalidFiltersDialog)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): ResultsDialogsComponent
    }
}
