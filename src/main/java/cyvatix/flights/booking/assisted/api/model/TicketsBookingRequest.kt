/*
 * Describes the JSON body of an assisted ticket-booking request as kotlinx.serialization data
 * classes, with nested card and baggage types. Properties marked with @SerialName map to
 * snake_case keys, and the rest keep their Kotlin names.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class TicketsBookingRequest(
  @SerialName("session_id")
  val sessionId: String,

  @SerialName("recommendation_id")
  val recommendationId: String,

  val uuid: String,

  @SerialName("search_id")
  val searchId: String,

  @SerialName("proposal_id")
  val proposalId: String,

  @SerialName("click_fuzzy_id")
  val clickFuzzyId: String,

  @SerialName("passengers_details")
  val passengersDetails: List<PassengersDetails>,

  val tariffs: List<AssistedBookingTariff>,

  val card: Card,

  val contacts: ContactInfo,

  @SerialName("redirect_url")
  val redirectUrl: String,

  val extraFeatures: ExtraFeatures
) {
  /**
   * All four values are plain strings, and no format is checked here.
   */
  @Serializable
  data class Card(
    val number: String,
    val expires: String,
    val holder: String,
    val cvv: String
  )

  @Serializable
  data class ExtraFeatures(
    val baggage: List<Baggage>
  ) {
    @Serializable
    data class Baggage(
      val passenger: Int,
      val weight: String,
      val bagsCount: Int
    )
  }
}
