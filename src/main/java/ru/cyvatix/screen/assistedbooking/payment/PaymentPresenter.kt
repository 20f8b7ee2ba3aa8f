/*
 * Drives the assisted-booking payment screen: it loads the payment model into the view, starts the
 * payment through the interactor, and turns each booking outcome into a success screen, a 3DS
 * browser, a price-change or preauth alert, or an error message. Results from the first payment
 * request and from the status check after 3DS both go to processBookingResult, but their failures
 * take different paths. The outcome is kept in bookingResult and bookingFailed so that saveState
 * and restoreState can carry it across recreation, and viewCreated replays it onto the new view.
 * viewCreated must run once the view is attached, because it also subscribes to the browser-closed
 * events that finish the 3DS flow.
 */
package ru.cyvatix.screen.assistedbooking.payment

import android.os.Bundle

import androidx.annotation.StringRes

import cyvatix.common.di.scope.ScreenScope
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.BookingError.PriceChangedError
import cyvatix.flights.booking.assisted.repository.model.BookingError.PriceChangedError.PriceChange
import cyvatix.flights.booking.assisted.repository.model.BookingResult

import com.ixdelia.utils.resources.StringProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.serialization.json.Json

import retrofit2.HttpException

import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.assistedbooking.payment.view.CreditCardView.CreditCardModel

import timber.log.Timber

import javax.inject.Inject

@ScreenScope
class PaymentPresenter @Inject constructor(
    private val interactor: PaymentInteractor,
    private val statisticsInteractor: PaymentStatisticsInteractor,
    private val stringProvider: StringProvider,
    private val router: PaymentRouter
) : BasePresenter<PaymentView>() {

    /**
     * Set only by onBookingSuccess or restoreState; when it is non-null, the success screen is
     * shown again each time the view is recreated.
     */
    private var bookingResult: BookingResult.Success? = null
    /**
     * True after processPaymentError until a later success or errorViewClosed, and replayed as the
     * error view on recreation.
     */
    private var bookingFailed: Boolean = false

    fun viewCreated() {
        // Replays an outcome restored from the bundle before new data loads; the contact email is
        // read again from the interactor rather than stored.
        bookingResult?.let {
            view.hideProgress()
            view.showPaymentSuccess(it.successTicketModel, interactor.getContacts().email)
        }
        if (bookingFailed) {
            view.hideProgress()
            view.showErrorView()
        }
        // If the payment model fails to load, the screen is left through goBack instead of showing
        // an error.
        interactor.loadPaymentModel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setData, { router.goBack() })
            .addTo(disposables)

        // Once the 3DS browser is closed, check the booking status
        router.observeBrowserClosedEvent()
            .flatMapSingle { interactor.scheduleBookingEnsure() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::processBookingResult, ::processPaymentError)
            .addTo(disposables)
    }

    fun onBuyClicked(creditCardData: CreditCardModel) {
        view.showProgress()
        startPayment(creditCardData)
    }

    /**
     * Called after the user accepts the price-changed dialog; the same card data is sent again
     * together with that change.
     */
    fun agreePriceChange(creditCardData: CreditCardModel, priceChange: PriceChange) {
        view.showProgress()
        startPayment(creditCardData, priceChange)
    }

    fun paymentAgreementClicked() {
        router.showPaymentAgreementScreen(interactor.getLegalUrl())
    }

    /**
     * Both edit actions only record the edit request in the interactor before returning to the
     * previous screen.
     */
    fun editDocument(documentNumber: String) {
        interactor.setDocumentNumberToEdit(documentNumber)
        router.goBack()
    }

    fun editBaggage() {
        interactor.setNeedToEditBaggage(true)
        router.goBack()
    }

    /**
     * The success result is written as a JSON string only when present, while the failed flag is
     * always written.
     */
    fun saveState(bundle: Bundle) {
        bookingResult?.let {
            bundle.putString(PAYMENT_STATE_SUCCESS, Json.stringify(BookingResult.Success.serializer(), it))
        }
        bundle.putBoolean(PAYMENT_STATE_FAILED, bookingFailed)
    }

    /**
     * A missing success key leaves bookingResult unchanged, and a missing failed key reads as
     * false.
     */
    fun restoreState(bundle: Bundle) {
        bundle.getString(PAYMENT_STATE_SUCCESS, null)?.let {
            bookingResult = Json.parse(BookingResult.Success.serializer(), it)
        }
        bookingFailed = bundle.getBoolean(PAYMENT_STATE_FAILED)
    }

    /**
     * Clearing the flag keeps a later recreation from showing the dismissed error again.
     */
    fun errorViewClosed() {
        bookingFailed = false
    }

    /**
     * Hides the progress still shown from the abandoned payment, because a price-change error
     * leaves it visible.
     */
    fun closeAssistedButtonClickedFromDialog() {
        statisticsInteractor.sendAssistedLeftEvent("price change", "assisted booking price change alert")
        view.hideProgress()
        router.closeAssisted()
    }

    fun closeAssistedFromResults() {
        statisticsInteractor.sendAssistedLeftEvent("result", "assisted booking result")
        router.closeAssisted()
    }

    /**
     * agreedPriceChange is null on the first attempt and set only on the retry from the
     * price-changed dialog; errors go to handleError, which can raise that dialog.
     */
    private fun startPayment(
        creditCardData: CreditCardModel,
        agreedPriceChange: PriceChange? = null
    ) {
        interactor.startPaymentProcess(creditCardData, agreedPriceChange)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::processBookingResult, ::handleError)
            .addTo(disposables)
    }

    private fun handleError(error: Throwable) {
        // When several errors were combined, only the first one is examined, so the dialog appears
        // only if the price change comes first.
        val cause = if (error is CompositeException) error.exceptions.first() else error
        // Progress stays visible while the dialog is open; a later result or
        // closeAssistedButtonClickedFromDialog hides it.
        if (cause is PriceChangedError) {
            view.showPriceChangedDialog(cause.priceChange)
        } else {
            processPaymentError(cause)
        }
    }

    /**
     * Shared by the payment request and the status check after 3DS, so a status check that again
     * requires 3DS reopens the browser; null postParams become an empty map.
     */
    private fun processBookingResult(bookingResult: BookingResult) {
        when (bookingResult) {
            is BookingResult.Success -> onBookingSuccess(bookingResult)
            is BookingResult.RequiredThreeDS -> onRequire3DS(bookingResult.url, bookingResult.postParams.orEmpty())
            is BookingResult.Preauth -> {
                // Preauth is accepted only for the tickets-assisted type, where it shows an alert;
                // any other type throws from the result handler.
                if (interactor.assistedBookingInitParams.assisted != AssistedBookingType.NativeAssisted.TicketsAssisted) {
                    throw RuntimeException("Preauth status not expected for ${interactor.assistedBookingInitParams.assisted.name}")
                } else {
                    showPreauthAlert(stringProvider.getString(R.string.assisted_tickets_preauth_message))
                }
            }
        }
    }

    private fun onRequire3DS(url: String, postParams: Map<String, String>) {
        router.show3DSBrowser(
            url = url,
            postParams = postParams,
            redirectUrl = "http://www.booking-portal.example/assisted_3ds.html"
        )
    }

    /**
     * Clears any earlier failure and stores the result so that saveState can persist the success.
     */
    private fun onBookingSuccess(bookingResult: BookingResult.Success) {
        statisticsInteractor.sendPaymentSuccessEvent()
        bookingFailed = false
        interactor.markBookingAsFinished(true)
        this.bookingResult = bookingResult
        view.hideProgress()
        view.showPaymentSuccess(bookingResult.successTicketModel, interactor.getContacts().email)
    }

    private fun showPreauthAlert(message: String) {
        view.showPreauthAlert(message)
    }

    /**
     * A BookingError supplies both its code and its message, an HttpException supplies its status
     * as text and its reason phrase, and any other error yields null for both and so the default
     * texts.
     */
    private fun processPaymentError(exception: Throwable) {
        val errorCode = when (exception) {
            is BookingError -> exception.errorCode
            is HttpException -> exception.code().toString()
            else -> null
        }
        val errorMessage = when (exception) {
            is BookingError -> exception.errorMessage
            is HttpException -> exception.message()
            else -> null
        }
        bookingFailed = true
        interactor.markBookingAsFinished(false)
        Timber.e(exception)
        view.hideProgress()
        val errorTitle = getErrorTitleByCode(errorCode)
        val errorMsgRes = getErrorMessageByCode(errorCode)
        // A non-empty server message takes priority; e.g. a BookingError with code
        // "PASSENGER_ERROR" and an empty message shows passenger_error_message under
        // ticket_booking_error.
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            view.showPaymentError(errorMessage, errorTitle)
        } else {
            view.showPaymentError(stringProvider.getString(errorMsgRes), errorTitle)
        }
    }

    /**
     * Codes that are not listed, including null and HTTP status strings such as "500", fall back
     * to the default message.
     */
    @StringRes
    private fun getErrorMessageByCode(errorCode: String?): Int = when (errorCode) {
        "PAYMENT_DECLINED",
        "TOKEN_RETRIEVE_ERROR",
        "PAYMENT_AUTHORIZATION_ERROR"
        -> R.string.payment_error_message
        "PASSENGER_ERROR" -> R.string.passenger_error_message
        "CONTACTS_ERROR" -> R.string.contacts_error_message
        "NOT_AVAILABLE_ERROR" -> R.string.not_available_error_message
        "SERVER_VALIDATION_ERROR" -> R.string.validation_error_message
        "DATA_FORMAT_ERROR" -> R.string.data_format_error_message
        else -> R.string.default_error_message
    }

    /**
     * Only the three payment-stage codes get the purchase title; every other code, including null,
     * gets the booking title.
     */
    @StringRes
    private fun getErrorTitleByCode(errorCode: String?): Int = when (errorCode) {
        "PAYMENT_DECLINED",
        "TOKEN_RETRIEVE_ERROR",
        "PAYMENT_AUTHORIZATION_ERROR"
        -> R.string.ticket_purchase_error
        else -> R.string.ticket_booking_error
    }

    /**
     * Bundle keys shared by saveState and restoreState.
     */
    companion object {
        private const val PAYMENT_STATE_SUCCESS = "PAYMENT_STATE_SUCCESS"
        private const val PAYMENT_STATE_FAILED = "PAYMENT_STATE_FAILED"
    }
}
