/*
 * Serializable holder for a list of Ssr entries, each pairing a code and value with numeric flight
 * and passenger fields.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.Serializable

@Serializable
data class AddSsrParams(
    val ssr: List<Ssr>
) {
    @Serializable
    data class Ssr(
        val code: String,
        val flight: Int,
        val passenger: Int,
        val value: String
    )
}
