/*
 * Serializable data model holding two required string lists, good and bad.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

/**
 * Neither list has a default, so decoding fails if either field is absent.
 */
@Serializable
data class AssistedBookingSummaryRating(
    val good: List<String>,
    val bad: List<String>
)
