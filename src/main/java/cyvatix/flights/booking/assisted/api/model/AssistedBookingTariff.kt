/*
 * Models one tariff option of an assisted booking for kotlinx.serialization, mapping snake_case
 * JSON keys to Kotlin properties through @SerialName.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * paymentInfo, selected and notFound have no defaults, so decoding fails if the JSON omits any of
 * them; every other property becomes null when absent.
 */
@Serializable
data class AssistedBookingTariff(
  val id: String? = null,
  val features: AssistedBookingTariffFeatures? = null,

  @SerialName("payment_info")
  val paymentInfo: AssistedBookingPaymentInfo,
  @SerialName("tariff_code")
  val tariffCode: String? = null,
  @SerialName("baggage_price")
  val baggagePrice: Map<String, Double>? = null,
  val name: String? = null,
  val link: String? = null,
  val selected: Boolean,
  @SerialName("not_found")
  val notFound: Boolean,
  @SerialName("price_changed")
  val priceChanged: Double? = null,
  @SerialName("segment_references")
  val segmentReferences: Map<String, String>? = null
)
