package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Results and advertisement are non-null without defaults, so a response omitting either fails to
 * decode.
 */
@Serializable
data class InitResponse(
  val trackingId: String?,
  val paymentGate: String?,
  val results: List<Result>,
  val advertisement: List<Advertisement>,
) {

  /**
   * JSON keys for alliance, site, average rate and low-cost fields are snake_case; averageRate and
   * rates have no default, so both must be present.
   */
  @Serializable
  data class Airline(
    val id: Int?,
    val name: String,
    @SerialName("alliance_name") val allianceName: String? = null,
    @SerialName("site_name") val siteName: String? = null,
    @SerialName("average_rate") val averageRate: Float,
    val rates: Float,
    @SerialName("lowcost") val lowCost: Boolean? = null,
  )

}
