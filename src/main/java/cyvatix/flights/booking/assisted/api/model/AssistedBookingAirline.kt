/*
 * Airline in assisted booking data; only name is required, and id and lowCost default to null.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssistedBookingAirline(
    val id: Int? = null,
    val name: String,
    @SerialName("lowcost") val lowCost: Boolean? = null
)
