package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
data class AssistedBookingInitData(
    val tariffPaymentInfo: TariffPaymentInfo,
    val tariffFeatures: TariffFeatures
) {
    companion object {
        fun parse(string: String): AssistedBookingInitData {
            // A new Json instance is built on every call. The Stable configuration is strict, so
            // unknown keys, missing non-null fields or malformed input throw instead of returning
            // partial data.
            return Json(JsonConfiguration.Stable).parse(serializer(), string)
        }
    }

    @Serializable
    data class TariffPaymentInfo(
        val currency: String,
        val baseAmount: Double,
        val taxesAmount: Double,
        val totalAmount: Double,
        val details: Map<String, TariffPaymentInfoDetail>,
        val kiwiPaymentInfo: KiwiPaymentInfo?,
        val ticketsPaymentInfo: TicketsPaymentInfo?
    ) {
        /**
         * Nullable in the parent, so an absent ticketsPaymentInfo is allowed. When it is present,
         * both ids are required.
         */
        @Serializable
        data class TicketsPaymentInfo(
            val recommendationId: String,
            val sessionId: String
        )
    }

    /**
     * Baggage and handbags stay free-form strings, while the other features use
     * TariffFeatureStatus values.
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
