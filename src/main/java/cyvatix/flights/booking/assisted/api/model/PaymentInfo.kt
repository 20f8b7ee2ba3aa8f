package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment part of the Kiwi booking responses: the Kiwi payment details, absent when the booking
 * has none.
 */
@Serializable
data class PaymentInfo(
    @SerialName("kiwi_payment_info") val kiwiPaymentInfo: KiwiPaymentInfo? = null
)
