/*
 * Models a serializable error body as a list of entries, each pairing a code with its text.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
public data class BookingErrorResponse(
    val errors: List<Error>
) {

    @Serializable
    public data class Error(
        val code: String,
        val text: String
    )
}
