/*
 * Serializable error holding only a message; AddSsrResponse uses it as its optional error.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val message: String
)
