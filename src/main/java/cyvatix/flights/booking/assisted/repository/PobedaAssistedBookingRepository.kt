/*
 * Loads booking init data, submits a booking with card, contacts, tariffs, passengers and extra
 * baggage, and confirms a held booking, each as an RxJava Single over the airline-specific
 * AssistedBookingApi endpoints. bookTicket and confirmBooking both take the
 * AssistedBookingInitData emitted by bookingInfo. They send the response through the inherited
 * mapServerErrors transformer and then through bookingResult. bookingResult turns success and 3-DS
 * responses into BookingResult values and throws a BookingError for every other response, which
 * fails the Single.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.api.AssistedBookingApi
import cyvatix.flights.booking.assisted.api.model.PobedaBookingRequest
import cyvatix.flights.booking.assisted.api.model.PobedaBookingResponse
import cyvatix.flights.booking.assisted.api.model.PobedaConfirmBookingRequest
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.model.AssistedBookingPaymentParams
import cyvatix.flights.booking.assisted.repository.mapper.AssistedBookingInitDataMapper.asInitData
import cyvatix.flights.booking.assisted.repository.mapper.AssistedBookingTariffMapper.asAssistedBookingTariff
import cyvatix.flights.booking.assisted.repository.mapper.ContactInfoMapper.asContactInfo
import cyvatix.flights.booking.assisted.repository.mapper.PassengersDetailsMapper
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.BookingResult
import cyvatix.flights.booking.assisted.repository.util.RedirectUrlProvider
import io.reactivex.Single
import java.util.Locale

class PobedaAssistedBookingRepository(
    private val assistedBookingApi: AssistedBookingApi
) : AssistedBookingRepository() {

  /**
   * The search id is sent twice, matching the searchId and uuid pair used by the other requests.
   * The currency is uppercased with Locale.ENGLISH so the result does not depend on the device
   * locale.
   */
  override fun bookingInfo(initParams: AssistedBookingInitParams): Single<AssistedBookingInitData> =
      assistedBookingApi.pobedaAssistedBookingInfo(
          initParams.searchId,
          initParams.searchId,
          initParams.proposalId,
          initParams.currency.toUpperCase(Locale.ENGLISH),
          initParams.marker
      ).map { response ->
        response.asInitData()
      }

  override fun bookTicket(
      initParams: AssistedBookingInitParams,
      initData: AssistedBookingInitData,
      bookingParams: AssistedBookingParams,
      paymentParams: AssistedBookingPaymentParams
  ): Single<BookingResult> {

    // Only tariffs whose id equals selectedTariffId are flagged as selected; the rest are cleared.
    // If no id matches, every tariff goes out unselected.
    val tariffs = initData.tariffs.map { tariff ->
      tariff.copy(selected = tariff.id == bookingParams.selectedTariffId).asAssistedBookingTariff()
    }
    val passengers = bookingParams.passengers.map { PassengersDetailsMapper.asPassengersDetails(it) }
    val card = PobedaBookingRequest.Card(
        number = paymentParams.paymentCard.number,
        expires = paymentParams.paymentCard.expirationDate,
        holder = paymentParams.paymentCard.cardholderName,
        cvv = paymentParams.paymentCard.securityCode
    )
    val contacts = bookingParams.contacts.asContactInfo()
    val redirectUrl = RedirectUrlProvider.redirectUrl(
        initData.searchId,
        initData.proposalId,
        initParams.assisted.name,
        initData.clickId
    )
    // A missing agreed price stays null in the request rather than being defaulted.
    val agreedPrice = paymentParams.agreedPrice?.let { agreedPrice ->
      PobedaBookingRequest.AgreedPrice(agreedPrice.value, agreedPrice.currency)
    }
    // Each baggage entry is expanded into count identical items, so count 2 for one passenger at
    // one weight yields two items, and count 0 yields none. A negative count makes List throw
    // IllegalArgumentException.
    val extraBaggage = PobedaBookingRequest.ExtraFeatures(
        bookingParams.extraBaggage.baggage.flatMap { baggage ->
          List(baggage.count) {
            PobedaBookingRequest.ExtraFeatures.Baggage(baggage.passenger, baggage.weight)
          }
        }
    )

    // The search id fills both searchId and uuid, in the request body and again in the call
    // parameters.
    return assistedBookingApi.bookPobedaTicket(
        PobedaBookingRequest(
            searchId = initData.searchId,
            uuid = initData.searchId,
            proposalId = initData.proposalId.toString(),
            clickFuzzyId = initData.clickId.toString(),
            card = card,
            contacts = contacts,
            tariffs = tariffs,
            passengersDetails = passengers,
            redirectUrl = redirectUrl,
            agreedPrice = agreedPrice,
            extraFeatures = extraBaggage
        ),
        searchId = initParams.searchId,
        uuid = initParams.searchId,
        clickFuzzyId = initData.clickId.toString()
    ).compose(mapServerErrors())
        .map { bookingResult(it, initParams, initData) }
  }

  override fun confirmBooking(
      initParams: AssistedBookingInitParams,
      initData: AssistedBookingInitData
  ): Single<BookingResult> {
    val confirmBookingRequest = PobedaConfirmBookingRequest(
        searchId = initParams.searchId,
        uuid = initParams.searchId,
        proposalId = initData.proposalId.toString(),
        clickId = initData.clickId.toString()
    )

    // Confirmation responses go through the same server-error mapping and result conversion as
    // bookTicket, so both calls yield the same BookingResult cases and errors.
    return assistedBookingApi.confirmPobedaBooking(confirmBookingRequest)
        .compose(mapServerErrors())
        .map { bookingResult(it, initParams, initData) }
  }

  /**
   * This when is an expression with no else branch, so it must cover every PobedaBookingResponse
   * subtype. The throws inside it run within map, where they surface as an error of the returned
   * Single.
   */
  private fun bookingResult(
      bookingResponse: PobedaBookingResponse,
      initParams: AssistedBookingInitParams,
      initData: AssistedBookingInitData
  ): BookingResult = when (bookingResponse) {
    is PobedaBookingResponse.Success -> BookingResult.Success(
        buildPaymentSuccessTicketModel(
            orderId = bookingResponse.bookingId,
            proposalSign = initParams.proposalSign,
            ticket = initData.ticket
        )
    )
    is PobedaBookingResponse.RequiredThreeDS -> BookingResult.RequiredThreeDS(
        url = bookingResponse.acsUrl,
        postParams = if (bookingResponse.acsMethod == PobedaBookingResponse.RequiredThreeDS.RequestMethod.POST) {
          // Form parameters are passed on only when the 3-DS page must be requested with POST.
          bookingResponse.acsParams
        } else {
          // For any other method postParams is null, so the ACS url is opened without a form body.
          null
        }
    )
    is PobedaBookingResponse.PriceChanged -> {
      // The new price currency is uppercased with Locale.ENGLISH, the same way as the currency in
      // bookingInfo.
      throw BookingError.PriceChangedError(
          priceChange = BookingError.PriceChangedError.PriceChange.NewPrice(
              newPrice = bookingResponse.newPrice.value,
              currency = bookingResponse.newPrice.currencyCode.toUpperCase(Locale.ENGLISH)
          )
      )
    }
    is PobedaBookingResponse.PaymentError -> throw BookingError.PaymentError(
        "Booking was created but payment process failed"
    )
    is PobedaBookingResponse.NotFound -> {
      // A NotFound response fails the Single with a generic error.
      throw BookingError.GenericError("Ticket is not longer available")
    }
    is PobedaBookingResponse.Canceled -> {
      // A Canceled response is also reported as a generic error, with its own message.
      throw BookingError.GenericError("Booking was on hold, but canceled by hold timeout")
    }
  }
}
