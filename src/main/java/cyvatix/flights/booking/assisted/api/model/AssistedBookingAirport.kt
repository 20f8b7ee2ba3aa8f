/*
 * Airport in assisted booking data; every field is required, and the country code is read from its
 * snake-case key.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssistedBookingAirport(
    val name: String,
    val city: String,
    val country: String,
    @SerialName("country_code") val countryCode: String,
    val cases: AssistedBookingCases
)
