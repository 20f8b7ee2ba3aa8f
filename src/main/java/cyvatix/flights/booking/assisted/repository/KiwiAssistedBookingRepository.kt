/*
 * Runs the assisted flight booking flow and turns its responses into a BookingResult or a
 * BookingError. bookTicket either creates a booking or reuses the cached one. It then tokenizes
 * the card through paymentsOsApi and confirms payment through assistedBookingApi. The booking ids
 * and the card token are kept in two mutable fields, so confirmBooking only works after a
 * bookTicket call has got far enough to fill both. Successful confirmations and HTTP confirmation
 * failures are reported to the Forter SDK.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.api.AssistedBookingApi
import cyvatix.flights.booking.assisted.api.PaymentsOsApi
import cyvatix.flights.booking.assisted.api.model.KiwiBookingRequest
import cyvatix.flights.booking.assisted.api.model.KiwiConfirmBookingRequest
import cyvatix.flights.booking.assisted.api.model.KiwiConfirmBookingResponse
import cyvatix.flights.booking.assisted.api.model.PosCreateTokenError
import cyvatix.flights.booking.assisted.api.model.PosCreateTokenRequest
import cyvatix.flights.booking.assisted.api.model.PosCreateTokenResponse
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
import com.forter.mobile.fortersdk.interfaces.IForterSDK
import com.forter.mobile.fortersdk.models.TrackType
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import retrofit2.HttpException
import java.util.Locale

class KiwiAssistedBookingRepository(
  private val assistedBookingApi: AssistedBookingApi,
  private val paymentsOsApi: PaymentsOsApi,
  private val forter: IForterSDK,
  private val forterToken: String,
  private val priceChangeDebug: Boolean,
  private val sandbox: Boolean
) : AssistedBookingRepository() {

  /**
   * Values from the booking response that the payment step needs; all three must be present or
   * booking fails with IllegalStateException.
   */
  private data class BookingParams(
    val bookingId: Int,
    val paymentToken: String,
    val publicKey: String
  )

  /**
   * Set as soon as a booking response parses, before the price-change check, so a later call with
   * an agreed price can resume; nothing here clears it.
   */
  private var cachedBookingParams: BookingParams? = null
  /**
   * Set right after tokenization succeeds, so confirmBooking can confirm again without sending the
   * card details a second time.
   */
  private var cachedCreateTokenResponse: PosCreateTokenResponse? = null

  /**
   * The searchId is sent as both searchId and uuid, and the currency is upper-cased with a fixed
   * locale so device language settings cannot change it.
   */
  override fun bookingInfo(initParams: AssistedBookingInitParams): Single<AssistedBookingInitData> =
    assistedBookingApi.kiwiAssistedBookingInfo(
      searchId = initParams.searchId,
      uuid = initParams.searchId,
      proposalId = initParams.proposalId,
      currency = initParams.currency.toUpperCase(Locale.ENGLISH),
      marker = initParams.marker,
      host = initParams.host
    ).map { it.asInitData() }

  /**
   * Returns a BookingResult or fails with a BookingError, including PriceChangedError when the
   * fare moved.
   */
  override fun bookTicket(
    initParams: AssistedBookingInitParams,
    initData: AssistedBookingInitData,
    bookingParams: AssistedBookingParams,
    paymentParams: AssistedBookingPaymentParams
  ): Single<BookingResult> =
    (if (paymentParams.agreedPrice != null) {
      // A non-null agreedPrice means the caller accepted a price change. The booking created by
      // the earlier call is reused, and the check is deferred until subscription.
      Single.fromCallable { checkNotNull(cachedBookingParams) }
    } else {
      // The tariff matching selectedTariffId must exist and carry a booking token, otherwise first
      // or checkNotNull throws before any request is sent.
      assistedBookingApi.bookKiwiTicket(
        KiwiBookingRequest(
          searchId = initParams.searchId,
          proposalId = initParams.proposalId,
          bookingToken = checkNotNull(
            initData.tariffs
              .first { it.id == bookingParams.selectedTariffId }
              .paymentInfo.kiwiPaymentInfo?.bookingToken
          ),
          clickFuzzyId = initData.clickId.toString(),
          forterToken = forterToken,
          uuid = initParams.searchId,
          marker = initParams.marker,
          tariffs = initData.tariffs
            .map { it.copy(selected = it.id == bookingParams.selectedTariffId) }
            .map { it.asAssistedBookingTariff() },
          passengersDetails = bookingParams.passengers.map(PassengersDetailsMapper::asPassengersDetails),
          contacts = bookingParams.contacts.asContactInfo(),
          sandbox = sandbox,
          priceChangeDebug = priceChangeDebug,
          extraFeatures = KiwiBookingRequest.ExtraFeatures(
            baggage = bookingParams.extraBaggage.baggage.map {
              KiwiBookingRequest.ExtraFeatures.Baggage(
                passenger = it.passenger,
                weight = it.weight,
                bagsCount = it.count
              )
            }
          )
        ),
        searchId = initParams.searchId,
        uuid = initParams.searchId,
        clickFuzzyId = initData.clickId.toString()
      ).map { response ->
        response.errors?.let { errors ->
          errors.firstOrNull()?.let { throw BookingError.ServerError(it.code, it.text) }
        }
        // Any server error is thrown before this point, and an empty errors list counts as no
        // error.
        BookingParams(
          bookingId = checkNotNull(response.paymentInfo?.kiwiPaymentInfo?.bookingId),
          paymentToken = checkNotNull(response.paymentInfo?.kiwiPaymentInfo?.paymentToken),
          publicKey = checkNotNull(response.paymentInfo?.kiwiPaymentInfo?.publicKey)
        ).also { cachedBookingParams = it }.also { parameters ->
          val firstTariff = checkNotNull(response.tariffs?.firstOrNull())
          // Only the first returned tariff is inspected; a missing tariff list fails with
          // IllegalStateException.
          val tariffPriceChangedAmount = firstTariff.priceChanged

          // A non-null amount aborts the flow after the params are cached, so the caller can retry
          // with agreedPrice set and skip rebooking.
          if (tariffPriceChangedAmount != null) {
            val priceDelta = BookingError.PriceChangedError.PriceChange.Delta(
              tariffPriceChangedAmount,
              firstTariff.paymentInfo.currency.toUpperCase(Locale.ENGLISH)
            )
            throw BookingError.PriceChangedError(priceDelta)
          }
        }
      }
    }).flatMap { parameters: BookingParams ->
      payTicket(
        bookingId = parameters.bookingId,
        clickFuzzyId = initData.clickId.toString(),
        creditCard = paymentParams.paymentCard,
        environment = if (sandbox) "test" else "live",
        paymentToken = parameters.paymentToken,
        publicKey = parameters.publicKey,
        searchId = initParams.searchId,
        proposalId = initParams.proposalId
      )
    }.compose(mapServerErrors())
      .map { bookingResponse -> bookingResponse.bookingResult(initParams, initData) }

  /**
   * Fails with IllegalStateException unless a previous bookTicket both booked and tokenized the
   * card.
   */
  override fun confirmBooking(
    initParams: AssistedBookingInitParams,
    initData: AssistedBookingInitData
  ): Single<BookingResult> {
    // Destructuring takes only the first two components; publicKey is not needed to confirm.
    val (bookingId, paymentToken) = checkNotNull(cachedBookingParams)
    return confirmKiwiPayment(
      bookingId = bookingId,
      clickFuzzyId = initData.clickId.toString(),
      paymentToken = paymentToken,
      createTokenResponse = checkNotNull(cachedCreateTokenResponse),
      searchId = initParams.searchId,
      proposalId = initParams.proposalId
    )
      .compose(mapServerErrors())
      .map { bookingResponse -> bookingResponse.bookingResult(initParams, initData) }
  }

  /**
   * Tokenizes the card, caches the token, then confirms. Errors from either step reach doOnError,
   * but tokenization failures arrive already converted to ServerError, so only HTTP errors from
   * confirmation are reported.
   */
  private fun payTicket(
    bookingId: Int,
    clickFuzzyId: String,
    creditCard: AssistedBookingPaymentParams.PaymentCard,
    environment: String,
    paymentToken: String,
    publicKey: String,
    searchId: String,
    proposalId: Long
  ): Single<KiwiConfirmBookingResponse> =
    createToken(creditCard, environment, publicKey)
      .doOnSuccess { cachedCreateTokenResponse = it }
      .flatMap { createTokenResponse ->
        confirmKiwiPayment(bookingId, clickFuzzyId, paymentToken, createTokenResponse, searchId, proposalId)
      }
      .doOnSuccess { paymentInfo -> sendPaymentInfoToForter(paymentInfo) }
      .doOnError { throwable -> sendPaymentErrorInfoToForter(throwable) }

  /**
   * The expiration date needs at least four characters, else substring throws. For example, a
   * six-character value "ABCDEF" is sent as "EF ABCD".
   */
  private fun createToken(
    creditCard: AssistedBookingPaymentParams.PaymentCard,
    environment: String,
    publicKey: String
  ): Single<PosCreateTokenResponse> =
    paymentsOsApi.createToken(
      publicKey = publicKey,
      environment = environment,
      body = PosCreateTokenRequest(
        holderName = creditCard.cardholderName,
        expirationDate = creditCard.expirationDate
          .let { "${it.substring(4)} ${it.substring(0, 4)}" }, // first four characters moved to the end
        cardNumber = creditCard.number,
        cvv = creditCard.securityCode
      )
    )
      .compose(mapKiwiTokenizePaymentErrors())

  /**
   * The whole tokenization response is forwarded along with its token and encrypted CVV.
   */
  private fun confirmKiwiPayment(
    bookingId: Int,
    clickFuzzyId: String,
    paymentToken: String,
    createTokenResponse: PosCreateTokenResponse,
    searchId: String,
    proposalId: Long
  ): Single<KiwiConfirmBookingResponse> =
    assistedBookingApi.confirmKiwiBooking(
      KiwiConfirmBookingRequest(
        bookingId = bookingId,
        paymentToken = paymentToken,
        paymentMethodToken = createTokenResponse.token,
        paymentCvv = createTokenResponse.encryptedCvv,
        addPaymentMethodResponse = createTokenResponse,
        searchId = searchId,
        proposalId = proposalId,
        clickFuzzyId = clickFuzzyId
      )
    )

  /**
   * Returned as a function so it can be passed to compose on a Single of any type.
   */
  private fun <R : Any> mapKiwiTokenizePaymentErrors() = { single: Single<R> ->
    single.onErrorResumeNext(Function { throwable ->
      if (throwable is HttpException) {
        // The HTTP status becomes the error code, so a 400 reply gives the code "400".
        val code = throwable.code().toString()
        val errorModel = throwable.asKiwiTokenizePaymentError()
        // Falls back to the HTTP status message when the body is missing or cannot be parsed.
        val errorMessage = errorModel?.description ?: throwable.message()
        Single.error(BookingError.ServerError(code, errorMessage))
      } else {
        // Errors that are not HTTP errors pass through unchanged.
        Single.error(throwable)
      }
    })
  }

  /**
   * Yields null when there is no error body or it does not parse as PosCreateTokenError. Reading
   * the body consumes it.
   */
  private fun HttpException.asKiwiTokenizePaymentError() =
    response()
      ?.errorBody()
      ?.let { body ->
        runCatching { Json(JsonConfiguration.Stable).parse(PosCreateTokenError.serializer(), body.string()) }
          .getOrNull()
      }

  /**
   * Server errors take priority, and only the first one in the list is thrown.
   */
  private fun KiwiConfirmBookingResponse.bookingResult(
    initParams: AssistedBookingInitParams,
    initData: AssistedBookingInitData
  ): BookingResult {
    errors?.let { errors ->
      errors.firstOrNull()?.let { throw BookingError.ServerError(it.code, it.text) }
    }
    val paymentInfo = paymentInfo?.kiwiPaymentInfo
    // Only status 0 with a non-null bookingId counts as success. Any other status, a missing
    // payment info or a missing id ends in GenericError.
    if (paymentInfo?.paymentStatus == 0) {
      paymentInfo.bookingId?.let { bookingId ->
        return BookingResult.Success(
          buildPaymentSuccessTicketModel(
            orderId = bookingId.toString(),
            proposalSign = initParams.proposalSign,
            ticket = initData.ticket
          )
        )
      }
    }
    throw BookingError.GenericError("Booking failed")
  }

  /**
   * The full confirmation response is serialized to JSON and tracked as payment info.
   */
  private fun sendPaymentInfoToForter(paymentInfo: KiwiConfirmBookingResponse) {
    forter.trackAction(
      TrackType.PAYMENT_INFO,
      Json(JsonConfiguration.Stable).stringify(KiwiConfirmBookingResponse.serializer(), paymentInfo)
    )
  }

  private fun sendPaymentErrorInfoToForter(throwable: Throwable) {
    // Errors that are not HTTP errors are not reported. Reading the error body consumes it, and an
    // empty or missing body sends nothing.
    if (throwable is HttpException) {
      val errorBody = throwable.response()?.errorBody()?.string()
      errorBody?.let { forter.trackAction(TrackType.PAYMENT_INFO, it) }
    }
  }
}
