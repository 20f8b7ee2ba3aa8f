/*
 * Describes the JSON payload that starts an assisted booking and converts it to and from text with
 * kotlinx.serialization. Nested models cover airlines, airports, passenger counts, tariffs with
 * prices and feature statuses, the ticket's segments and flights, the gate, and optional extra
 * baggage. Every nested type is serializable, so the generated serializer of the outer class
 * handles the whole tree in one pass. Text enters through parse and leaves through stringify, and
 * both use the same Stable JSON configuration.
 */
package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * Properties have no default values, so each key must appear in the JSON even when its type is
 * nullable, as with orderId or additionalFeatures; a null value is accepted, but a missing key
 * makes decoding fail.
 */
@Serializable
data class AssistedBookingInitData(
    val airlines: Map<String, Airline>,
    val airports: Map<String, Airport>,
    val passengersCount: PassengersCount,
    val tariffs: List<Tariff>,
    val ticket: Ticket,
    val gateInfo: GateInfo,
    val currencyRates: Map<String, Double>,
    val additionalFeatures: AdditionalFeatures?,
    val searchId: String,
    val proposalId: Long,
    val clickId: Long,
    val orderId: String?
) {
    companion object {
        /**
         * Builds a fresh Json instance on each call and decodes the whole string; malformed text
         * or a structure that does not match these classes raises an exception rather than
         * returning a partial object.
         */
        fun parse(string: String): AssistedBookingInitData =
            Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    /**
     * Encodes with the same configuration as parse, so the nested maps and sealed statuses are
     * written in the form parse reads back.
     */
    fun stringify(): String = Json(JsonConfiguration.Stable).stringify(serializer(), this)

    @Serializable
    data class Airline(
        val id: Int?,
        val name: String,
        val lowCost: Boolean?
    )

    @Serializable
    data class Airport(
        val name: String,
        val city: String,
        val country: String,
        val countryCode: String,
        val cases: Map<String, String>
    )

    @Serializable
    data class PassengersCount(
        val adults: Int,
        val children: Int,
        val infants: Int
    ) {
        // Computed on each access and, having no backing field, never serialized; for 2 adults, 1
        // child and 1 infant it gives 4.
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

    /**
     * Keeps the base, tax and total amounts alongside a keyed breakdown in details; nothing here
     * checks that base plus taxes equals the total, so the values stay as they were received.
     */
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

        @Serializable
        data class TariffPaymentInfoDetail(
            val baseAmount: Double,
            val taxesAmount: Double,
            val totalAmount: Double
        )

        @Serializable
        data class KiwiPaymentInfo(
            val bookingId: Int?,
            val bookingToken: String?,
            val paymentStatus: Int?,
            val paymentToken: String?,
            val publicKey: String?
        )

        @Serializable
        data class TicketsPaymentInfo(
            val recommendationId: String,
            val sessionId: String
        )
    }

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

    /**
     * The generated serializer for a sealed class is polymorphic, so each encoded status records
     * which subclass it is; the object cases hold no data, and only Allowed carries an optional
     * value.
     */
    @Serializable
    sealed class TariffFeatureStatus {
        @Serializable
        data class Allowed(val value: String?) : TariffFeatureStatus()

        @Serializable
        object NotAllowed : TariffFeatureStatus()

        @Serializable
        object Free : TariffFeatureStatus()

        @Serializable
        object Paid : TariffFeatureStatus()

        @Serializable
        object Restrict : TariffFeatureStatus()

        @Serializable
        object Unknown : TariffFeatureStatus()
    }

    /**
     * Duration and timestamp fields are plain numbers with no unit conversion in this class, so
     * callers must apply whatever units the payload uses.
     */
    @Serializable
    data class Ticket(
        val terms: Map<String, Term>,
        val segments: List<Segment>,
        val segmentDurations: List<Long>,
        val segmentsTime: List<List<Long>>,
        val segmentAirports: List<List<String>>,
        val maxStops: Int,
        val stopsAirports: List<String>,
        val maxStopDuration: Int,
        val minStopDuration: Int?,
        val totalDuration: Int,
        val carriers: List<String>,
        val validatingCarrier: String,
        val sign: String,
        val isDirect: Boolean
    ) {

        @Serializable
        data class Term(val currency: String, val price: Double, val unifiedPrice: Long, val url: Long)

        @Serializable
        data class Segment(val flights: List<Flight>, val transfers: List<Transfer>?)

        @Serializable
        data class Flight(
            val number: String,
            val aircraft: String?,
            val arrival: String,
            val arrivalDate: String,
            val arrivalTime: String,
            val arrivalTimestamp: Long,
            val localArrivalTimestamp: Long,
            val delay: Int,
            val departure: String,
            val departureDate: String,
            val departureTime: String,
            val departureTimestamp: Long,
            val localDepartureTimestamp: Long,
            val duration: Int,
            val equipment: String?,
            val operatingCarrier: String,
            val operatedBy: String,
            val rating: Double,
            val technicalStops: List<TechnicalStop>,
            val tripClass: String
        ) {
            @Serializable
            data class TechnicalStop(val airportCode: String)
        }

        @Serializable
        data class Transfer(
            val at: String,
            val to: String,
            val airlines: List<String>,
            val airports: List<String>,
            val countryCode: String,
            val cityCode: String,
            val visaRules: VisaRules,
            val duration: Long
        ) {
            @Serializable
            data class VisaRules(val required: Boolean)
        }
    }

    /**
     * rawLabel strips the marks only when both are present: «Aero» becomes Aero, while «Aero,
     * lacking the closing mark, is returned unchanged.
     */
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

    @Serializable
    data class AdditionalFeatures(
        val additionalBaggage: List<AdditionalBaggage>
    )

    /**
     * Weight is kept as text and price as a list, so any numeric handling of baggage weight
     * happens outside this class.
     */
    @Serializable
    data class AdditionalBaggage(
        val weight: String,
        val price: List<Double>
    )
}
