package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Confirms a Tickets booking after the payment page: the payment outcome, the gate's payment id
 * and whether the card's CVV was saved (1) or not (0).
 */
@Serializable
data class TicketsConfirmBookingRequest(
    @SerialName("booked_payment_info")
    val bookedPaymentInfo: String,

    @SerialName("payment_id")
    val paymentId: Int,

    @SerialName("is_cvv_saved")
    val isCvvSaved: Int
)
