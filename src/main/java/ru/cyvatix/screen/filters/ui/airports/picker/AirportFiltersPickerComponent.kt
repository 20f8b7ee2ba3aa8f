package ru.cyvatix.screen.filters.ui.airports.picker

import dagger.Component
import ru.cyvatix.di.AppComponent

/**
 * The graph of this screen, read off DaggerAirportFiltersPickerComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class])
interface AirportFiltersPickerComponent {

    /**
     * The screen reads its presenter from the graph instead of constructing it.
     */
    val presenter: AirportFiltersPickerContract.Presenter

    /**
     * AppComponent is the only input, since this screen has no module of its own.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): AirportFiltersPickerComponent
    }
}
