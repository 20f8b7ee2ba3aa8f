package ru.cyvatix.screen.filters.ui.aircrafts.picker

import dagger.Component
import ru.cyvatix.di.AppComponent

/**
 * The graph of this screen, read off DaggerAircraftFiltersPickerComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class])
interface AircraftFiltersPickerComponent {

    /**
     * The screen reads its presenter from the graph instead of constructing it.
     */
    val presenter: AircraftFiltersPickerContract.Presenter

    /**
     * AppComponent is the only input, since this screen has no module of its own.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): AircraftFiltersPickerComponent
    }
}
