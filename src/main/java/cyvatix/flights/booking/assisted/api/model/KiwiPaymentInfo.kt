/*
 * Carries booking and payment identifiers and tokens exchanged as JSON with snake_case keys.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so keys missing from the input decode as null without error.
 */
@Serializable
data class KiwiPaymentInfo(
    @SerialName("booking_id") val bookingId: Int? = null,
    @SerialName("confirm_payment_status") val paymentStatus: Int? = null,
    @SerialName("booking_token") val bookingToken: String? = null,
    @SerialName("payment_token") val paymentToken: String? = null,
    @SerialName("public_key") val publicKey: String? = null
)
