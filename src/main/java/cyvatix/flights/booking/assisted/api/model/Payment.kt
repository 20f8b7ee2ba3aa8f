/*
 * Pairs a payment token with the cardholder name, serialized under snake_case JSON keys.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Payment(
    @SerialName("token") val token: String,
    @SerialName("cardholder_name") val cardHolderName: String
)
