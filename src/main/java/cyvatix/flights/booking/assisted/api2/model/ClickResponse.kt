package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The click made for the chosen proposal: its id (as number and as the exact string the init call
 * takes) and the agency's booking url with its params, which the init call is given.
 */
@Serializable
data class ClickResponse(
    @SerialName("click_id") val clickId: Long,
    @SerialName("str_click_id") val strClickId: String,
    val url: String,
    val params: Map<String, String> = emptyMap()
)
