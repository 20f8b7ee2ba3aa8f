package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import dagger.Subcomponent

/**
 * The POI scores sheet opened from the hotel map; it shares the map's interactor.
 */
@Subcomponent
interface PoiScoresComponent {

    fun router(): HotelScreenRouter

    fun presenter(): PoiScoresPresenter

    @Subcomponent.Builder
    interface Builder {
        /**
         * Takes no inputs; everything comes from the parent component.
         */
        fun build(): PoiScoresComponent
    }
}
