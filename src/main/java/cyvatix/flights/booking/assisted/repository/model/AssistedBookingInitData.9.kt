package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
data class AssistedBookingInitData(
    val bookingPageUrl: String,
    val whiteLabelPage: Boolean,
    val conversationId: String,
    val paymentMethods: List<String>,
    val proposalId: String,
    val currency: CurrencyData,
    val tariffFeatures: TariffFeatures,
    val tariffsHash: Long,
    val tariffId: Long,
    val needFillIdentityDocument: Boolean
) {

    companion object {
        fun parse(string: String): AssistedBookingInitData {
            // Stable configuration is strict: a field missing from the input or a key not declared
            // here makes parsing throw, so every constructor field must be present and the payload
            // must carry no extra keys.
            return Json(JsonConfiguration.Stable).parse(serializer(), string)
        }
    }

    /**
     * Nested so it is serialized as part of the parent payload; baggage, handbags and other stay
     * raw strings.
     */
    @Serializable
    data class TariffFeatures(
        val baggage: String,
        val handbags: String,
        val changing: TariffFeatureStatus,
        val chooseSeats: TariffFeatureStatus,
        val discountForChildrenWithParents: TariffFeatureStatus,
        val miles: TariffFeatureStatus,
        val refund: TariffFeatureStatus,
        val upgrade: TariffFeatureStatus,
        val other: List<String>
    )

}
