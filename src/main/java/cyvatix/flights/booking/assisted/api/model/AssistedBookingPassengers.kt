/*
 * Serializable passenger counts by age group, plus a derived total.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistedBookingPassengers(
    val adults: Int,
    val children: Int,
    val infants: Int
) {
    /**
     * Recomputed on each read and not serialized, since it has no backing field; for example, 2
     * adults, 1 child and 1 infant give 4.
     */
    val count: Int get() = adults + children + infants
}
