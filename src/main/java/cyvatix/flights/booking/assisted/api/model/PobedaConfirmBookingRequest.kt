/*
 * Carries the identifiers that confirm a booking; on serialization three fields take snake_case
 * keys, while uuid keeps its own name.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PobedaConfirmBookingRequest(
    @SerialName("search_id") val searchId: String,
    val uuid: String,
    @SerialName("proposal_id") val proposalId: String,
    @SerialName("click_id") val clickId: String
)
