package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
class AssistedBookingInitData() {

    companion object {
        /**
         * Builds a new Json with Stable configuration on every call; Stable is strict, so unknown
         * keys in the input make parsing throw instead of being ignored.
         */
        fun parse(string: String): AssistedBookingInitData =
            Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    /**
     * Amounts are plain Doubles with no currency field.
     */
    @Serializable
    data class TariffPaymentInfo(
		val baseAmount: Double,
		val taxesAmount: Double,
		val totalAmount: Double
    ) {
        companion object

		@Serializable
        data class TariffPaymentInfoDetail(
            val baseAmount: Double,
            val taxesAmount: Double,
            val totalAmount: Double
        ) {
            companion object
        }
    }
}
