/*
 * Dagger module that provides the HotelScreenRouter held by the given HotelComponent to the offers
 * graph.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.di.HotelComponent
import dagger.Module
import dagger.Provides

@Module
class OffersModule(
    val hotelComponent: HotelComponent
) {

    @Provides
    fun provideHotelScreenRouter(): HotelScreenRouter = hotelComponent.hotelScreenRouter()

}
