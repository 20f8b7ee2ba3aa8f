/*
 * Serializable message with an optional field, where a missing field key decodes as null.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidationError(
    val message: String,
    val field: String? = null
)
