/*
 * Declares the booking operations that concrete repositories implement, each returning an RxJava
 * Single, and supplies helpers shared by those implementations. A ticket's segments are reduced
 * into a payment-success model holding per-carrier flight numbers and one departure/arrival pair
 * per segment. A Single's errors can be routed through a transformer that turns Retrofit HTTP
 * failures into ServerError, taking code and text from the first entry of a JSON error body when
 * it parses, otherwise from the HTTP status.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.api.model.BookingErrorResponse
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.model.AssistedBookingPaymentParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData.Ticket
import cyvatix.flights.booking.assisted.repository.model.BookingError.ServerError
import cyvatix.flights.booking.assisted.repository.model.BookingResult
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel.Flight
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel.FlightNumber
import io.reactivex.Single
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import okhttp3.ResponseBody
import retrofit2.HttpException

public abstract class AssistedBookingRepository {

    public abstract fun bookTicket(initParams: AssistedBookingInitParams,
                                   initData: AssistedBookingInitData,
                                   bookingParams: AssistedBookingParams,
                                   paymentParams: AssistedBookingPaymentParams
    ): Single<BookingResult>

    public abstract fun bookingInfo(initParams: AssistedBookingInitParams): Single<AssistedBookingInitData>

    public abstract fun confirmBooking(initParams: AssistedBookingInitParams,
                                       initData: AssistedBookingInitData): Single<BookingResult>

    protected fun buildPaymentSuccessTicketModel(orderId: String,
                                                 proposalSign: String,
                                                 ticket: Ticket): PaymentSuccessTicketModel {
        // Keeps only the first flight seen for each operating carrier, so flights SU 100, SU 200
        // and AF 300 yield two numbers: SU/100 and AF/300.
        val flightNumbers = ticket.segments
            .map { it.flights }
            .flatten()
            .distinctBy { it.operatingCarrier }
            .map { FlightNumber(it.operatingCarrier, it.number) }

        // Each segment spans from its first flight's departure to its last flight's arrival; a
        // segment with no flights makes first() throw NoSuchElementException.
        val flights = ticket.segments.map { segment ->
            Flight(
                segment.flights.first().departure,
                segment.flights.last().arrival)
        }

        return PaymentSuccessTicketModel(
            pnr = orderId,
            flightNumbers = flightNumbers,
            flights = flights,
            proposalSign = proposalSign
        )
    }

    /**
     * Returns a function wrapping a Single; only HttpException is converted, and every other error
     * passes through unchanged.
     */
    protected fun <R> mapServerErrors(): (Single<R>) -> Single<R> =
        { single ->
            single.onErrorResumeNext { e ->
                if (e is HttpException)
                    Single.error(e.asAssistedBookingServerError())
                else
                    Single.error(e)
            }
        }

    /**
     * Falls back to the HTTP status when there is no error body, the body fails to parse, or its
     * errors list is empty; for example, a 500 with an unparsable body gives errorCode "500".
     */
    private fun HttpException.asAssistedBookingServerError(): ServerError {
        val assistedBookingServerError =
            response()
                ?.errorBody()
                ?.let { errorBody ->
                    runCatching { parseServerErrorBody(errorBody) }
                    .getOrNull()
                    ?.errors
                    ?.firstOrNull()
                }
        return assistedBookingServerError?.let {
            ServerError(
                errorCode = it.code,
                errorMessage = it.text)
        } ?: ServerError(
            errorCode = code().toString(),
            errorMessage = message())
    }

    private fun parseServerErrorBody(errorBody: ResponseBody): BookingErrorResponse {
        // A new Json instance is built on every call; string() reads the whole body.
        val json = Json(JsonConfiguration.Stable)
        return json.parse(
            BookingErrorResponse.serializer(),
            errorBody.string())
    }
}
