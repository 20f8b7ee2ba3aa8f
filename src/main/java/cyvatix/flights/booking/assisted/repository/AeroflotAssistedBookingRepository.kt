/*
 * Books a flight through an assisted flow in three calls. bookingInfo fetches the init data for a
 * search and proposal. bookTicket first turns the card into a payment token, then submits a
 * booking built from the chosen tariff, passengers, contacts and that token. confirmBooking sends
 * an ensure request for an existing booking. Both booking calls pass through mapServerErrors, and
 * the bookingResult extension then turns the response into a BookingResult. bookTicket relies on
 * the init data from bookingInfo for its tariffs, click id and ticket.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.api.AeroflotApi
import cyvatix.flights.booking.assisted.api.AssistedBookingApi
import cyvatix.flights.booking.assisted.api.model.AeroflotBookingRequest
import cyvatix.flights.booking.assisted.api.model.AeroflotBookingResponse
import cyvatix.flights.booking.assisted.api.model.AeroflotEnsureBookingRequest
import cyvatix.flights.booking.assisted.api.model.OfferPrices
import cyvatix.flights.booking.assisted.api.model.Payment
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.model.AssistedBookingPaymentParams
import cyvatix.flights.booking.assisted.repository.mapper.ContactInfoMapper.asContactInfo
import cyvatix.flights.booking.assisted.repository.mapper.PassengersDetailsMapper
import cyvatix.flights.booking.assisted.repository.mapper.AssistedBookingInitDataMapper.asInitData
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.BookingResult
import cyvatix.flights.booking.assisted.repository.util.RedirectUrlProvider
import io.reactivex.Single
import java.util.Locale
import kotlin.math.roundToLong

class AeroflotAssistedBookingRepository(
    private val aeroflotApi: AeroflotApi,
    private val assistedBookingApi: AssistedBookingApi
) : AssistedBookingRepository() {

    override fun bookingInfo(initParams: AssistedBookingInitParams): Single<AssistedBookingInitData> {
        // The search id is sent as both searchId and uuid. The currency is uppercased with a fixed
        // English locale, so the code sent does not depend on the device locale.
        return assistedBookingApi.aeroflotAssistedBookingInfo(
            searchId = initParams.searchId,
            uuid = initParams.searchId,
            proposalId = initParams.proposalId,
            currency = initParams.currency.toUpperCase(Locale.ENGLISH),
            marker = initParams.marker
        )
            .map { result -> result.asInitData() }
    }

    override fun bookTicket(
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData,
        bookingParams: AssistedBookingParams,
        paymentParams: AssistedBookingPaymentParams
    ): Single<BookingResult> {
        // No booking request is sent until the card token arrives. A tokenizing error fails the
        // whole Single. If no tariff matches selectedTariffId, first throws inside flatMap and the
        // Single fails too. Only the total of each price detail is rounded, while base and taxes
        // are passed as received.
        return paymentToken(paymentParams.paymentCard)
            .flatMap { token ->
                val offerPrices = initData.tariffs.first { it.id == bookingParams.selectedTariffId }
                    .paymentInfo.details
                    .map { (type, paymentDetails) ->
                        OfferPrices(
                            type,
                            roundPrice(paymentDetails.totalAmount),
                            paymentDetails.baseAmount,
                            paymentDetails.taxesAmount
                        )
                    }
                // The click id goes three places: into the redirect termUrl, as clickFuzzyId in
                // the body, and again as a separate clickFuzzyId argument.
                assistedBookingApi.bookAeroflotTicket(
                    AeroflotBookingRequest(
                        searchId = initParams.searchId,
                        proposalId = initParams.proposalId,
                        offerId = bookingParams.selectedTariffId,
                        offerPrices = offerPrices,
                        termUrl = RedirectUrlProvider.redirectUrl(
                            searchId = initParams.searchId,
                            proposalId = initParams.proposalId,
                            assisted = initParams.assisted.name,
                            clickId = initData.clickId
                        ),
                        passengersDetails = bookingParams.passengers
                            .map(PassengersDetailsMapper::asPassengersDetails),
                        clickFuzzyId = initData.clickId.toString(),
                        contacts = bookingParams.contacts.asContactInfo(),
                        payment = Payment(
                            token = token,
                            cardHolderName = paymentParams.paymentCard.cardholderName
                        )
                    ),
                    searchId = initParams.searchId,
                    uuid = initParams.searchId,
                    clickFuzzyId = initData.clickId.toString()
                )
            }
            .compose(mapServerErrors())
            .map { bookingResponse ->
                bookingResponse.bookingResult(initParams, initData)
            }
    }

    override fun confirmBooking(
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData
    ): Single<BookingResult> {
        // The search and proposal ids come from initData here, unlike bookTicket, which takes them
        // from initParams.
        return assistedBookingApi.ensureAeroflotBooking(
            AeroflotEnsureBookingRequest(
                searchId = initData.searchId,
                proposalId = initData.proposalId
            )
        ).compose(mapServerErrors())
            .map { bookingResponse ->
                bookingResponse.bookingResult(initParams, initData)
            }
    }

    private fun paymentToken(creditCardData: AssistedBookingPaymentParams.PaymentCard): Single<String> {
        // Throwing inside doOnSuccess makes the Single emit an error instead of a value. Only
        // errorCode 0 reaches the map that extracts the token.
        return aeroflotApi.pay(
            creditCardData.number,
            creditCardData.expirationDate,
            creditCardData.securityCode,
            creditCardData.cardholderName
        ).doOnSuccess {
            if (it.errorCode != 0) {
                throw BookingError.ServerError(
                    errorCode = it.errorCode.toString(),
                    errorMessage = it.errorMessage
                )
            }
        }.map { it.token }
    }

    /**
     * Checks run in a fixed order. Server errors come first, then the payment status, then the
     * order id.
     */
    private fun AeroflotBookingResponse.bookingResult(
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData
    ): BookingResult {
        // Only the first listed server error is reported, and the rest are dropped.
        errors?.firstOrNull()
            ?.let { throw BookingError.ServerError(it.code, it.text) }

        // An IllegalStateException is thrown when payments is null or empty.
        val payment = checkNotNull(payments?.firstOrNull())
        // A null status, or any code other than 2 or 3, falls through to the success path.
        when (payment.incompletePayment?.statusCode) {
            "2" -> {
                // Only failed == true is reported as a payment error. A false or null flag yields
                // a generic booking error.
                throw if (payment.failed == true) {
                    BookingError.PaymentError("Payment failed")
                } else {
                    BookingError.GenericError("Booking failed")
                }
            }
            // The payment has to be confirmed on the 3-D Secure page
            "3" -> {
                // A 3-D Secure status without an acsUrl throws IllegalStateException.
                return BookingResult.RequiredThreeDS(checkNotNull(acsUrl))
            }
        }

        // The booking reference id is preferred, and the order's own id is the fallback.
        val bookingId = order?.bookingReference?.id
            ?: order?.id
            ?: throw BookingError.GenericError("Unknown order id")

        return BookingResult.Success(
            buildPaymentSuccessTicketModel(
                bookingId,
                initParams.proposalSign,
                initData.ticket
            )
        )
    }

    /**
     * Rounds to two decimals. For example, 1234.567 becomes 123456.7, which rounds to 123457 and
     * then divides back to 1234.57. roundToLong sends ties toward positive infinity.
     */
    private fun roundPrice(price: Double): Double {
        return (price * 100).roundToLong() / 100.0
    }
}
