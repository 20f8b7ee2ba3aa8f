/*
 * Outcomes of a booking attempt: a Preauth state, success with a ticket model, or a 3-D Secure
 * redirect to url with optional POST parameters.
 */
package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable

sealed class BookingResult {
    object Preauth : BookingResult()

    @Serializable
    data class Success(val successTicketModel: PaymentSuccessTicketModel) : BookingResult()

    data class RequiredThreeDS(val url: String, val postParams: Map<String, String>? = null) :
        BookingResult()
}
