/*
 * Contract of the payment screen. The presenter sets the payment model, shows and hides progress,
 * and ends with one outcome: a general error view, a payment error with a message and title
 * resource, success with the ticket and email, a price change dialog, or a preauthorisation alert.
 */
package ru.cyvatix.screen.assistedbooking.payment

import com.hannesdorfmann.mosby.mvp.MvpView

import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel

import ru.cyvatix.screen.assistedbooking.payment.PaymentFragment.PaymentViewModel

interface PaymentView : MvpView {
    fun setData(paymentModel: PaymentViewModel)
    fun showErrorView()
    fun showPaymentError(errorMessage: String, errorTitleRes: Int)
    fun showPaymentSuccess(successTicketModel: PaymentSuccessTicketModel, email: String)
    fun showPriceChangedDialog(priceChange: BookingError.PriceChangedError.PriceChange)
    fun showPreauthAlert(message: String)
    fun showProgress()
    fun hideProgress()
}
