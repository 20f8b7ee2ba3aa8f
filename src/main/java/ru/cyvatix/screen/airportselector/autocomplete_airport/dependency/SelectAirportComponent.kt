package ru.cyvatix.screen.airportselector.autocomplete_airport.dependency

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter

/**
 * The graph of this screen, read off DaggerSelectAirportComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface SelectAirportComponent {

    fun getSelectAirportPresenter(): SelectAirportPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponent): Builder
        fun fragmentModule(module: FragmentModule): Builder
        fun build(): SelectAirportComponent
    }
}
