/*
 * Dagger subcomponent for the hotel map screen that exposes its presenter, router, POI score
 * builder, zone selector and launch data. InitialData comes only from the InitialDataModule
 * instance handed to the builder.
 */
package com.calbelor.ui.screen.hotel.map

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresComponent
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@ScreenScope
@Subcomponent(
    modules = [
        HotelMapModule::class,
        HotelMapComponent.InitialDataModule::class
    ]
)
interface HotelMapComponent {

    @ScreenScope
    fun presenter(): HotelMapPresenter

    fun router(): HotelScreenRouter

    fun initialData(): InitialData

    fun poiScoresComponentBuilder(): PoiScoresComponent.Builder

    fun poiZoneSelectorInteractor(): PoiZoneSelectorInteractor

    @Subcomponent.Builder
    interface Builder {

        /**
         * Required before build(): the module has a constructor argument, so Dagger cannot create
         * it and build() fails if it is never set.
         */
        fun initialDataModule(initialDataModule: InitialDataModule): Builder
        fun build(): HotelMapComponent
    }

    @Module
    class InitialDataModule(private val initialData: HotelMapComponent.InitialData) {

        /**
         * Always returns the object given to the module's constructor.
         */
        @Provides
        fun initialData(): HotelMapComponent.InitialData {
            return initialData
        }
    }

    /**
     * Compared by value: equal when both fields are equal.
     */
    data class InitialData(
        val showAllPois: Boolean,
        val selectedItem: HotelMapView.SelectedItem
    )
}
