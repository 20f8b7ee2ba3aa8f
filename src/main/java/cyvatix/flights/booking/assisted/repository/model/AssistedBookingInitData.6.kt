package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
data class AssistedBookingInitData(
    val tariffPaymentInfo: TariffPaymentInfo? = null
) {
    companion object {
        fun parse(string: String): AssistedBookingInitData {
            // Stable configuration is strict: unknown keys in the payload make parsing throw
            // rather than being skipped, and malformed input throws too. A new Json instance is
            // built on every call.
            return Json(JsonConfiguration.Stable).parse(serializer(), string)
        }
    }

    /**
     * Every field defaults to null, so an empty object "{}" parses to a TariffPaymentInfo with all
     * fields null.
     */
    @Serializable
    data class TariffPaymentInfo(
        val paymentErrorMessage: String? = null,
        val kiwi: KiwiPaymentInfo? = null,
        val transactionId: String? = null,
        val partnerId: String? = null,
        val partnerName: String? = null,
        val phone: String? = null,
        val providerName: String? = null
    ) {
        // All fields are required in the payload, even though each may be null
        @Serializable
        data class KiwiPaymentInfo(
            val bookingId: Int?,
            val bookingToken: String?,
            val paymentStatus: Int?,
            val paymentToken: String?,
            val publicKey: String?
        )
    }
}
