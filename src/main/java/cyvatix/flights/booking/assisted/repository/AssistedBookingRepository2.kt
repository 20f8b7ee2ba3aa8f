/*
 * Runs the assisted flight booking flow against a remote API as chains of RxJava Singles. Loading
 * booking info registers a click for the search, then initializes an order with the click's id,
 * url and params, producing init data that carries the order id. Booking sends passenger and
 * contact details for that order and, only if that step succeeds, submits the card payment;
 * confirming re-reads the order and reports success only when it is paid. Statuses other than
 * success become BookingError exceptions thrown inside map, so callers receive them as Single
 * errors, and the book, pay and confirm steps all need the order id from earlier init data.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.api2.AssistedBookingApi
import cyvatix.flights.booking.assisted.api2.model.AssistedOrder
import cyvatix.flights.booking.assisted.api2.model.BookParams
import cyvatix.flights.booking.assisted.api2.model.BookResponse
import cyvatix.flights.booking.assisted.api2.model.ClickResponse
import cyvatix.flights.booking.assisted.api2.model.DocumentType
import cyvatix.flights.booking.assisted.api2.model.InitParams
import cyvatix.flights.booking.assisted.api2.model.PayParams
import cyvatix.flights.booking.assisted.api2.model.PayResponse
import cyvatix.flights.booking.assisted.api2.model.Price
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.model.AssistedBookingPaymentParams
import cyvatix.flights.booking.assisted.repository.mapper2.AssistedBookingInitDataFactory
import cyvatix.flights.booking.assisted.repository.mapper2.PaymentSuccessTicketModelFactory
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.BookingResult
import io.reactivex.Single
import java.util.Locale

/**
 * Holds only the API client and no mutable state, so all data between steps travels through
 * arguments, chiefly the init data that bookingInfo returns.
 */
class AssistedBookingRepository2(
    private val assistedBookingApi: AssistedBookingApi
) : AssistedBookingRepository() {

    /**
     * The init call starts only after the click call emits, because it needs the click response;
     * an error from either call ends this Single with that error.
     */
    override fun bookingInfo(initParams: AssistedBookingInitParams): Single<AssistedBookingInitData> =
        clickInfo(initParams).flatMap { clickResponse -> initOrder(initParams, clickResponse) }

    override fun bookTicket(
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData,
        bookingParams: AssistedBookingParams,
        paymentParams: AssistedBookingPaymentParams
    ): Single<BookingResult> {
        // checkNotNull throws IllegalStateException right here, before any Single exists, when
        // init data has no order id, so the caller gets a thrown exception rather than an error
        // emission.
        val orderId = checkNotNull(initData.orderId)
        // The book response is discarded once it passes; a BookingError thrown for a failed book
        // status skips the payment call entirely.
        return bookOrder(orderId, bookingParams)
            .flatMap { payOrder(paymentParams, initData) }
    }

    override fun confirmBooking(
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData
    ): Single<BookingResult> {
        val orderId = checkNotNull(initData.orderId)
        // Only PAID yields Success, built from the order's pay result; every other status becomes
        // a PaymentError, and a PAID order without a pay result fails with IllegalStateException.
        return assistedBookingApi.order(orderId).map { order ->
            when (order.status) {
                AssistedOrder.BookingStatus.PAID -> {
                    val model = PaymentSuccessTicketModelFactory.create(checkNotNull(order.payResult), initData)
                    BookingResult.Success(model)
                }
                else -> throw BookingError.PaymentError("Payment not completed")
            }
        }
    }

    /**
     * The click endpoint takes searchId, termUrl, marker and host as separate arguments rather
     * than one body.
     */
    private fun clickInfo(initParams: AssistedBookingInitParams): Single<ClickResponse> =
        assistedBookingApi.click(
            initParams.searchId,
            initParams.termUrl,
            initParams.marker,
            initParams.host
        )

    private fun initOrder(
        initParams: AssistedBookingInitParams,
        clickResponse: ClickResponse
    ): Single<AssistedBookingInitData> {
        // The init body forwards the click id, url and params unchanged; a response without a
        // success part makes checkNotNull throw inside map, so the Single errors.
        return assistedBookingApi.init(
            initParams.searchId,
            initParams.termUrl,
            InitParams(
                clickResponse.strClickId,
                clickResponse.url,
                clickResponse.params
            )
        ).map { initResponse ->
            AssistedBookingInitDataFactory.create(initParams, checkNotNull(initResponse.success), clickResponse)
        }
    }

    private fun bookOrder(orderId: String, bookingParams: AssistedBookingParams): Single<BookResponse> {
        val tariffId = bookingParams.selectedTariffId
        // Passengers map one to one, and the enums are translated with exhaustive when
        // expressions, so a new value in either app enum stops compilation until it is mapped
        // here.
        val passengers = bookingParams.passengers.map { p ->
            BookParams.Passenger(
                gender = when (p.gender) {
                    AssistedBookingParams.Gender.MALE -> BookParams.Gender.MALE
                    AssistedBookingParams.Gender.FEMALE -> BookParams.Gender.FEMALE
                },
                firstName = p.firstName,
                lastName = p.lastName,
                secondName = p.secondName,
                noSecondName = p.noSecondName,
                birthDate = p.birthDate,
                nationality = p.nationality,
                document = BookParams.PassengerDocument(
                    type = when (p.document.type) {
                        AssistedBookingParams.DocumentType.PASSPORT -> DocumentType.PASSPORT
                        AssistedBookingParams.DocumentType.BIRTH_CERTIFICATE -> DocumentType.BIRTH_CERTIFICATE
                        // The app and API enums use different names for this document type, so the
                        // pairing is explicit.
                        AssistedBookingParams.DocumentType.RUSSIAN_INTERNAL_PASSPORT -> DocumentType.RUSSIAN_NATIONAL_PASSPORT
                    },
                    countryOfIssue = p.document.countryOfIssue,
                    number = p.document.number,
                    expirationDate = p.document.expirationDate
                )
            )
        }
        val contact = BookParams.BookingContact(bookingParams.contacts.email, bookingParams.contacts.phone)
        return assistedBookingApi.book(orderId, BookParams(tariffId, passengers, contact))
            .map { response: BookResponse ->
                when (response.status) {
                    BookResponse.BookStatus.SUCCESS -> response
                    BookResponse.BookStatus.VALIDATION_ERROR -> throw BookingError.ValidationError(
                        message = checkNotNull(response.validationError).message,
                        field = response.validationError.field
                    )
                    // NOT_AVAILABLE and GENERIC_ERROR both become GenericError, using the server's
                    // message when present and a fixed fallback otherwise.
                    BookResponse.BookStatus.NOT_AVAILABLE -> throw BookingError.GenericError(
                        internalErrorMessage = response.error?.message ?: "Ticket is not longer available"
                    )
                    BookResponse.BookStatus.GENERIC_ERROR -> throw BookingError.GenericError(
                        internalErrorMessage = response.error?.message ?: "Generic error"
                    )
                }
            }
    }

    private fun payOrder(
        paymentParams: AssistedBookingPaymentParams,
        initData: AssistedBookingInitData
    ): Single<BookingResult> {
        // The order id is checked again because payOrder reads it from initData on its own,
        // independently of the booking step.
        val orderId = checkNotNull(initData.orderId)
        return assistedBookingApi.pay(
            orderId,
            PayParams(
                PayParams.PaymentCard(
                    number = paymentParams.paymentCard.number,
                    cardholderName = paymentParams.paymentCard.cardholderName,
                    expirationDate = paymentParams.paymentCard.expirationDate,
                    securityCode = paymentParams.paymentCard.securityCode
                ),
                "http://www.travel-booking.example/assisted_3ds.html",
                paymentParams.agreedPrice?.let { Price(it.currency, it.value) }
            )
        ).map { response ->
            when (response.status) {
                // A SUCCESS status without a success body fails with IllegalStateException instead
                // of producing a ticket model.
                PayResponse.PayStatus.SUCCESS -> {
                    val successResponse = checkNotNull(response.success)
                    val model = PaymentSuccessTicketModelFactory.create(successResponse, initData)
                    BookingResult.Success(model)
                }
                // 3-D Secure is returned as a normal result, not an error, carrying the ACS url; a
                // THREE_DS status without 3-D Secure info fails checkNotNull.
                PayResponse.PayStatus.THREE_DS -> {
                    val threeDS = checkNotNull(response.threeDsInfo)
                    // ACS params are only passed on when the ACS page expects a POST request
                    BookingResult.RequiredThreeDS(
                        url = threeDS.acsUrl,
                        postParams = threeDS.acsParams.takeIf {
                            threeDS.acsMethod == PayResponse.ThreeDsInfo.RequestMethod.POST
                        })
                }
                // The new price keeps its value while the currency code is upper-cased with the
                // English locale, so "eur" becomes "EUR" whatever the device locale is.
                PayResponse.PayStatus.PRICE_CHANGE -> {
                    throw BookingError.PriceChangedError(
                        BookingError.PriceChangedError.PriceChange.NewPrice(
                            checkNotNull(response.newPrice).value,
                            response.newPrice.currencyCode.toUpperCase(Locale.ENGLISH)
                        )
                    )
                }
                PayResponse.PayStatus.VALIDATION_ERROR -> throw BookingError.ValidationError(
                    message = checkNotNull(response.validationError).message,
                    field = response.validationError.field
                )
                PayResponse.PayStatus.NOT_AVAILABLE -> throw BookingError.GenericError(
                    internalErrorMessage = response.error?.message ?: "Ticket is not longer available"
                )
                PayResponse.PayStatus.GENERIC_ERROR -> throw BookingError.GenericError(
                    internalErrorMessage = response.error?.message ?: "Generic error"
                )
                // Payment failures get their own error type, whose fallback message states that
                // the booking already exists, so callers can tell them apart from generic errors.
                PayResponse.PayStatus.PAYMENT_ERROR -> throw BookingError.PaymentError(
                    internalErrorMessage = response.error?.message ?: "Booking was created but payment process failed"
                )
            }
        }
    }
}
