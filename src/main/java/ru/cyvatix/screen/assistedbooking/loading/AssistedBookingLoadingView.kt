/*
 * Contract of the loading screen. It shows progress and a title for native assisted bookings, and
 * then one outcome: the payment success screen with the ticket and email, a generic error, or a
 * dialog about a changed price.
 */
package ru.cyvatix.screen.assistedbooking.loading

import com.hannesdorfmann.mosby.mvp.MvpView

import cyvatix.flights.booking.assisted.model.AssistedBookingType
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel

interface AssistedBookingLoadingView : MvpView {
    fun startProgress()
    fun setUpTitle(type: AssistedBookingType.NativeAssisted)
    fun showPaymentSuccess(viewModel: PaymentSuccessTicketModel, email: String)
    fun showError()
    fun showPriceChangedDialog(priceChange: BookingError.PriceChangedError.PriceChange)
}
