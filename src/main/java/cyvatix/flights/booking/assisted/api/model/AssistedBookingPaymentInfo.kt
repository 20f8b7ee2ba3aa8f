/*
 * Holds a payment summary that kotlinx.serialization reads from and writes to JSON with snake_case
 * keys, optionally split by string key into nested amount records.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if currency or any amount key is missing; nullable fields default to null and,
 * under default Json settings, are omitted when encoding.
 */
@Serializable
data class AssistedBookingPaymentInfo(
    @SerialName("details")
    val details: Map<String, DetailedPaymentInfo>? = null,

    @SerialName("currency")
    val currency: String,

    @SerialName("total_amount")
    val totalAmount: Double,

    @SerialName("base_amount")
    val baseAmount: Double,

    @SerialName("taxes_amount")
    val taxesAmount: Double,

    @SerialName("session_id")
    val sessionId: String? = null,

    @SerialName("recommendation_id")
    val recommendationId: String? = null,

    @SerialName("kiwi_payment_info")
    val kiwiPaymentInfo: KiwiPaymentInfo? = null
) {

    /**
     * Repeats the outer summary's four required fields, without its optional identifiers.
     */
    @Serializable
    data class DetailedPaymentInfo(
        @SerialName("currency")
        val currency: String,
        @SerialName("total_amount")
        val totalAmount: Double,
        @SerialName("base_amount")
        val baseAmount: Double,
        @SerialName("taxes_amount")
        val taxesAmount: Double
    )
}
