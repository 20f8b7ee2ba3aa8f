/*
 * Serializable record of a click id (serialized under the name click_id), a URL and
 * string-to-string parameters.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitParams(
  @SerialName("click_id")
  val clickId: String,
  val url: String,
  val params: Map<String, String>
)
