/*
 * Screen-scoped Dagger component for the room amenities filter. It takes its bindings from
 * FiltersComponent and builds the RoomAmenitiesFilterPresenter through its factory.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.ui.screen.filters.FiltersComponent
import cyvatix.common.di.scope.ScreenScope
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface RoomAmenitiesFilterComponent {

    fun presenter(): RoomAmenitiesFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): RoomAmenitiesFilterComponent
    }
}
