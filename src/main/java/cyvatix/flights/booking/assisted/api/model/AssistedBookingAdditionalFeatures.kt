/*
 * Kotlinx-serializable model offering baggage as one optional entry, an optional list, or neither,
 * both defaulting to null.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistedBookingAdditionalFeatures(
    val baggage: Baggage? = null,
    val baggages: List<Baggage>? = null
) {
    /**
     * Weight stays text; price may list several amounts.
     */
    @Serializable
    data class Baggage(
        val weight: String,
        val price: List<Double>
    )
}
