/*
 * Wraps a single string field, pr, as a kotlinx-serializable data class.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AssistedBookingCases(
    val pr: String
)
