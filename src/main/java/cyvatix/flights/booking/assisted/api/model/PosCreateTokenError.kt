/*
 * Serializable error body for token creation; more_info may be absent, leaving moreInfo null.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PosCreateTokenError(
    val category: String,
    val description: String,
    @SerialName("more_info")
    val moreInfo: String? = null
)
