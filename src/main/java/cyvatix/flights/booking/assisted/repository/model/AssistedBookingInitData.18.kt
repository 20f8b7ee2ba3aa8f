package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * Only passengerPrices, prices, additionalFeatures, sessionId and formId may be null; errors is
 * always present.
 */
@Serializable
data class AssistedBookingInitData(
    val airlines: Map<String, Airline>,
    val passengerPrices: List<PassengerPrice>?,
    val baggageInfo: List<BaggageInfo>,
    val gate: GateInfo,
    val prices: Prices?,
    val additionalFeatures: AdditionalFeatures?,
    val sessionId: String?,
    val formId: String?,
    val nonCredentialSSO: Boolean,
    val errors: List<Error>
) {
    @Serializable
    data class AdditionalFeatures(
        val baggage: List<AdditionalBaggage>
    )

    /**
     * pricePerBooking is a whole Long amount in the given currency.
     */
    @Serializable
    data class AdditionalBaggage(
        val id: String,
        val type: String,
        val max: Int,
        val min: Int,
        val mandatory: Boolean,
        val title: String,
        val icon: String?,
        val pricePerBooking: Long,
        val currency: String,
        val isPrefilled: Boolean,
        val bookingCode: String?
    )

    companion object {
        fun parse(string: String): AssistedBookingInitData {
            // JsonConfiguration.Stable is strict: a JSON key with no matching property makes
            // parsing throw, and every non-null property without a default must be present.
            // Nullable fields here have no defaults, so their keys must appear, though the value
            // may be null.
            return Json(JsonConfiguration.Stable).parse(serializer(), string)
        }
    }

    @Serializable
    data class GateInfo(
        val id: Int,
        val label: String,
        val primaryColor: String,
        val secondaryColor: String,
        val legalUrl: String,
        val contactNumber: String
    ) {

        // Label without the surrounding guillemets
        val rawLabel: String get() = label.removeSurrounding("«", "»")

    }


}
