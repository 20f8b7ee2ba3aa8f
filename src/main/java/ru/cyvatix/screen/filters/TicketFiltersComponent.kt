/*
 * Dagger graph of the ticket filters screen. The Builder takes the AppComponent and a
 * FragmentModule, and the AppComponent is required before build(). The component exposes the
 * FiltersContract presenter and injects FiltersFragment's fields.
 */
package ru.cyvatix.screen.filters

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.filters.ui.FiltersContract
import ru.cyvatix.screen.filters.ui.FiltersFragment

/**
 * The graph of the filters screen.
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface TicketFiltersComponent {

    val presenter: FiltersContract.Presenter

    fun inject(filtersFragment: FiltersFragment)

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): TicketFiltersComponent
    }
}
