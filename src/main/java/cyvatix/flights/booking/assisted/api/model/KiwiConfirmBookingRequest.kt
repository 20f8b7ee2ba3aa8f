/*
 * Serializable request carrying booking, payment-token and search identifiers; only the search,
 * proposal and click fields get snake_case wire names.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding may omit bookingId and paymentCvv, which default to null; any other missing field makes
 * decoding fail.
 */
@Serializable
data class KiwiConfirmBookingRequest(
  val bookingId: Int? = null,
  val paymentToken: String,
  val paymentMethodToken: String,
  val paymentCvv: String? = null,
  val addPaymentMethodResponse: PosCreateTokenResponse,
  @SerialName("search_id") val searchId: String,
  @SerialName("proposal_id") val proposalId: Long,
  @SerialName("click_fuzzy_id") val clickFuzzyId: String
)
