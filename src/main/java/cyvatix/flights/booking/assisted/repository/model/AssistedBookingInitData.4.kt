package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * Nullable fields such as expireAt and source are still expected as keys in the payload, since
 * none of them declares a default value.
 */
@Serializable
class AssistedBookingInitData(
    val sessionId: String,
    val isCapi: Boolean,
    val defaultStep: String,
    val expireAt: OffsetDateTime?,
    val bookingForm: BookingForm,
    val passengers: List<Passenger>,
    val tariffs: List<Tariff>,
    val paymentInfo: PaymentInfo,
    val defaultPaymentSystem: PaymentSystem,
    val promoPaymentSystem: List<PaymentSystem>,
    val documents: List<AssistedBookingDocument>,
    val source: Source?,
) {

    /**
     * True when at least one promo payment system came back; an empty list means only
     * defaultPaymentSystem is offered.
     */
    val hasPromoPaymentSystem: Boolean
        get() = promoPaymentSystem.isNotEmpty()

    companion object {

        // Builds a new Json instance on every call. Stable configuration fails on keys the model
        // does not declare, so a payload with any extra field throws instead of parsing.
        fun parse(string: String): AssistedBookingInitData = Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    @Serializable
    class Tariff(
        val id: String,
        val name: String,
        val link: String,
        val tariffCode: String,
        private val features: TariffFeatures,
        val paymentInfo: TariffPaymentInfo,
        val notFound: Boolean,
        val selected: Boolean,
        val baggagePrice: Map<String, Double>?,
        val priceChanged: Double?,
        val segmentReferences: Map<String, String>?
    )

    @Serializable
    data class TariffPaymentInfo(
        val currency: String,
        val baseAmount: Double,
        val taxesAmount: Double,
        val totalAmount: Double,
        val details: Map<String, TariffPaymentInfoDetail>,
        val kiwiPaymentInfo: KiwiPaymentInfo?,
        val ticketsPaymentInfo: TicketsPaymentInfo?,
    )

}
