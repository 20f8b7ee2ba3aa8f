/*
 * Builds the confirmation screen's graph from the BookingConfirmInitialData handed to the module
 * at build time. The fragment calls presenter and router, so holding this component is how the
 * screen keeps them.
 */
package com.calbelor.ui.screen.hotel.confirmation

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [BookingConfirmComponent.BookingConfirmModule::class])
@ScreenScope
interface BookingConfirmComponent {

    @ScreenScope
    fun bookingConfirmInteractor(): BookingConfirmInteractor

    @ScreenScope
    fun presenter(): BookingConfirmPresenter

    fun router(): HotelScreenRouter

    /**
     * The module takes a constructor argument, so Dagger needs it set here before build.
     */
    @Subcomponent.Builder
    interface Builder {
        fun bookingConfirmModule(module: BookingConfirmModule): Builder
        fun build(): BookingConfirmComponent
    }

    @Module
    class BookingConfirmModule(
        private val bookingConfirmData: BookingConfirmInitialData
    ) {
        @Provides
        fun provideBookingConfirmData(): BookingConfirmInitialData {
            return bookingConfirmData
        }
    }
}
