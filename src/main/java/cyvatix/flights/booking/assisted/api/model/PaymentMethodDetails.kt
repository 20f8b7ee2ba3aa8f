/*
 * Holds card number, CVV and expiry date as plain strings for kotlinx.serialization.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodDetails(
    val cardNumber: String,
    val cvvNumber: String,
    val expirationDate: String
)
