/*
 * Implements the assisted booking repository over one booking API. bookingInfo loads init data for
 * a search and proposal. bookTicket builds one booking request from the selected tariff,
 * passengers, contacts, card, baggage and redirect URL, and confirmBooking confirms by the gate
 * payment id. Both pass the response through mapServerErrors and then bookingResult, which turns
 * the payment status into a BookingResult or throws a BookingError. The later calls rely on init
 * data from bookingInfo, whose tariffs must contain the selected tariff id.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.api.AssistedBookingApi
import cyvatix.flights.booking.assisted.api.model.TicketsBookingRequest
import cyvatix.flights.booking.assisted.api.model.TicketsBookingResponse
import cyvatix.flights.booking.assisted.api.model.TicketsBookingResponse.PaymentStatus
import cyvatix.flights.booking.assisted.api.model.TicketsConfirmBookingRequest
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.model.AssistedBookingPaymentParams
import cyvatix.flights.booking.assisted.repository.mapper.AssistedBookingInitDataMapper.asInitData
import cyvatix.flights.booking.assisted.repository.mapper.AssistedBookingTariffMapper.asAssistedBookingTariff
import cyvatix.flights.booking.assisted.repository.mapper.ContactInfoMapper.asContactInfo
import cyvatix.flights.booking.assisted.repository.mapper.PassengersDetailsMapper
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.BookingError.PriceChangedError.PriceChange
import cyvatix.flights.booking.assisted.repository.model.BookingResult
import cyvatix.flights.booking.assisted.repository.util.RedirectUrlProvider
import io.reactivex.Single
import java.util.Locale

class TicketsAssistedBookingRepository(
    private val assistedBookingApi: AssistedBookingApi
) : AssistedBookingRepository() {

    /**
     * The search id fills both of the first two arguments. Upper-casing with the English locale
     * keeps the currency code the same on every device locale, for example no dotless i under a
     * Turkish locale.
     */
    override fun bookingInfo(initParams: AssistedBookingInitParams): Single<AssistedBookingInitData> =
        assistedBookingApi.ticketsAssistedBookingInfo(
            initParams.searchId,
            initParams.searchId,
            initParams.proposalId,
            initParams.currency.toUpperCase(Locale.ENGLISH),
            initParams.marker
        ).map { it.asInitData() }

    override fun bookTicket(
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData,
        bookingParams: AssistedBookingParams,
        paymentParams: AssistedBookingPaymentParams
    ): Single<BookingResult> {
        // If no tariff has the selected id, first throws NoSuchElementException here, before any
        // Single exists, so the caller gets a thrown exception and not an error emission.
        val tariff = initData.tariffs.first { it.id == bookingParams.selectedTariffId }
        // Without tickets payment info, both session id and recommendation id go out as empty
        // strings.
        val sessionId = tariff.paymentInfo.ticketsPaymentInfo?.sessionId ?: ""
        val recommendationId = tariff.paymentInfo.ticketsPaymentInfo?.recommendationId ?: ""
        val searchId = initParams.searchId
        // The search id is sent as uuid, in the body here and again as a call argument below.
        val signature = initParams.searchId
        val proposalId = initData.proposalId.toString()
        val clickId = initData.clickId.toString()
        val card = TicketsBookingRequest.Card(
            number = paymentParams.paymentCard.number,
            expires = paymentParams.paymentCard.expirationDate,
            holder = paymentParams.paymentCard.cardholderName,
            cvv = paymentParams.paymentCard.securityCode
        )
        val contactInfo = bookingParams.contacts.asContactInfo()
        // Every tariff is sent, and only the one matching selectedTariffId is marked selected; the
        // lambda's tariff shadows the local tariff above.
        val tariffs = initData.tariffs
            .map { tariff -> tariff.copy(selected = (tariff.id == bookingParams.selectedTariffId)) }
            .map { it.asAssistedBookingTariff() }
        val passengers = bookingParams.passengers.map(PassengersDetailsMapper::asPassengersDetails)
        val redirectUrl = RedirectUrlProvider.redirectUrl(
            initParams.searchId,
            initData.proposalId,
            initParams.assisted.name,
            initData.clickId
        )
        val extraFeatures = TicketsBookingRequest.ExtraFeatures(
            baggage = bookingParams.extraBaggage.baggage.map {
                TicketsBookingRequest.ExtraFeatures.Baggage(it.passenger, it.weight, it.count)
            }
        )
        // Search id, uuid and click id go both inside the body and as separate call arguments.
        return assistedBookingApi.bookTicketsTicket(
            body = TicketsBookingRequest(
                sessionId = sessionId,
                recommendationId = recommendationId,
                searchId = searchId,
                uuid = signature,
                proposalId = proposalId,
                clickFuzzyId = clickId,
                passengersDetails = passengers,
                tariffs = tariffs,
                card = card,
                contacts = contactInfo,
                redirectUrl = redirectUrl,
                extraFeatures = extraFeatures
            ),
            searchId = initParams.searchId,
            uuid = initParams.searchId,
            clickFuzzyId = initData.clickId.toString()
        )
            .compose(mapServerErrors())
            .map { bookingResponse -> bookingResult(bookingResponse, initParams, initData) }
    }

    /**
     * The request carries the gate payment id with fixed values for the other two fields. Its
     * response is mapped exactly like bookTicket's, so it can also yield RequiredThreeDS or a
     * price change error.
     */
    override fun confirmBooking(
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData
    ): Single<BookingResult> =
        assistedBookingApi.confirmTicketsBooking(
            TicketsConfirmBookingRequest(
                bookedPaymentInfo = "success",
                paymentId = initData.gateInfo.id,
                isCvvSaved = 0
            )
        )
            .compose(mapServerErrors())
            .map { bookingResponse ->
                bookingResult(
                    bookingResponse = bookingResponse,
                    initParams = initParams,
                    initData = initData
                )
            }

    /**
     * Runs inside map, so every throw here, including IllegalStateException from checkNotNull,
     * reaches subscribers as the Single's error.
     */
    private fun bookingResult(
        bookingResponse: TicketsBookingResponse,
        initParams: AssistedBookingInitParams,
        initData: AssistedBookingInitData
    ): BookingResult = if (bookingResponse.priceChanged != null) {
        // Price change wins over payment status: any non-null priceChanged throws with the new
        // total and upper-cased currency, even if the status is SUCCESS.
        throw BookingError.PriceChangedError(
            PriceChange.NewPrice(
                checkNotNull(bookingResponse.paymentInfo.totalAmount),
                checkNotNull(bookingResponse.paymentInfo.currency).toUpperCase(Locale.ENGLISH)
            )
        )
    } else {
        val paymentInfo = checkNotNull(bookingResponse.paymentInfo.ticketsPaymentInfo)
        // The when is the else branch's value, so each of the five statuses must yield a result or
        // throw.
        when (paymentInfo.confirmPaymentStatus) {
            // SUCCESS and LOCK both count as success; the order id is the booking id, which must
            // be present.
            PaymentStatus.SUCCESS, PaymentStatus.LOCK -> {
                val ticketModel = buildPaymentSuccessTicketModel(
                    orderId = checkNotNull(paymentInfo.bookingId),
                    proposalSign = initParams.proposalSign,
                    ticket = initData.ticket
                )
                BookingResult.Success(ticketModel)
            }
            PaymentStatus.CREATED -> {
                // CREATED means the payment still needs a 3DS step at the returned URL, which must
                // not be null.
                BookingResult.RequiredThreeDS(checkNotNull(paymentInfo.threeDsUrl))
            }
            PaymentStatus.PREAUTH -> BookingResult.Preauth
            // ERROR becomes a thrown PaymentError, not a BookingResult.
            PaymentStatus.ERROR -> throw BookingError.PaymentError()
        }
    }
}
