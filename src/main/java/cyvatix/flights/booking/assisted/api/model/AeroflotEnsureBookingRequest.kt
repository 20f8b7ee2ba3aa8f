/*
 * Request pairing a search id with a numeric proposal id, serialized under the names search_id and
 * proposal_id.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AeroflotEnsureBookingRequest(
    @SerialName("search_id")
    val searchId: String,
    @SerialName("proposal_id")
    val proposalId: Long
)
