/*
 * Holds a money amount as a currency code, serialized as currency_code, plus a Double value.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    @SerialName("currency_code") val currencyCode: String,
    val value: Double
)
