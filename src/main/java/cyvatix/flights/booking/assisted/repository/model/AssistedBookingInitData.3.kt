package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
class AssistedBookingInitData(
) {
    companion object {
        /**
         * Builds a new Json instance on every call with the stable configuration, so unknown keys
         * in the input make parsing fail rather than being ignored.
         */
        fun parse(string: String): AssistedBookingInitData = Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    @Serializable
    data class PassengersCount(
        val adults: Int,
        val children: Int,
        val infants: Int
    ) {
        /**
         * Sum of all three categories, for example 2 adults, 1 child and 1 infant give 4.
         */
        val total: Int get() = adults + children + infants
    }

    @Serializable
    data class Tariff(
        val id: String,
        val name: String,
        val link: String,
        val tariffCode: String,
        val features: TariffFeatures,
        val paymentInfo: TariffPaymentInfo,
        val notFound: Boolean,
        val selected: Boolean,
        val baggagePrice: Map<String, Double>?,
        val priceChanged: Double?,
        val segmentReferences: Map<String, String>?
    )

}
