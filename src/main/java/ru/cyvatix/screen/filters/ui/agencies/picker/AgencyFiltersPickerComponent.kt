package ru.cyvatix.screen.filters.ui.agencies.picker

import dagger.Component
import ru.cyvatix.di.AppComponent

/**
 * The graph of this screen, read off DaggerAgencyFiltersPickerComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class])
interface AgencyFiltersPickerComponent {

    val presenter: AgencyFiltersPickerContract.Presenter

    /**
     * A factory, so the AppComponent is given in one create() call instead of through builder
     * setters.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): AgencyFiltersPickerComponent
    }
}
