/*
 * Screen-scoped Dagger component for the hotel amenities filter. It takes its bindings from
 * FiltersComponent and builds the HotelAmenitiesFilterPresenter through its factory.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface HotelAmenitiesFilterComponent {

    fun presenter(): HotelAmenitiesFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): HotelAmenitiesFilterComponent
    }
}
