/*
 * Declares the kotlinx.serialization model for the JSON reply to an init call: a status plus an
 * optional success payload. The payload holds the order id, a ticket with its segments, flights
 * and transfers, airports and airlines keyed by string, agent details, tariffs, pricing info
 * reused from RepriceResponse.PricingInfo, and currency rates. Nested classes mirror nested JSON
 * objects, and @SerialName maps snake_case keys to camelCase properties. A field with a default
 * may be missing from the JSON. A field without one must be present or decoding throws.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * status and success are independent in the type, so nothing here ties a SUCCESS status to a
 * non-null payload or an ERROR status to a null one. success defaults to null, so a reply without
 * that key still decodes, and callers must check both fields.
 */
@Serializable
data class InitResponse(
    val status: InitStatus,
    val success: InitSuccess? = null
) {

    /**
     * Decodes only the exact lowercase strings "success" and "error". Any other status value,
     * including a different letter case, makes decoding of the whole response fail.
     */
    @Serializable
    enum class InitStatus {
        @SerialName("success") SUCCESS,
        @SerialName("error") ERROR
    }

    @Serializable
    data class InitSuccess(
        @SerialName("order_id") val orderId: String,
        val ticket: Ticket,
        val airports: Map<String, Airport>,
        val airlines: Map<String, Airline>,
        @SerialName("selected_tariff_id") val selectedTariffId: String,
        @SerialName("agent_info") val agentInfo: AgentInfo,
        @SerialName("passengers_count") val passengersCount: PassengersCount,
        val tariffs: List<Tariff>,
        @SerialName("tariffs_price_info") val tariffsPriceInfo: RepriceResponse.PricingInfo,
        @SerialName("currency_rates") val currencyRates: Map<String, Double>,
        @SerialName("type_flight_documents") val typeFlightDocuments: List<TypeFlightDocument>? = null,
        val document_types: List<DomesticCountries>? = null,
        @SerialName("additional_features") val additionalFeatures: AdditionalFeatures? = null
    )

    // Agent details: id, display label, brand colors, legal and contact details, and tariff link.
    @Serializable
    data class AgentInfo(
        val id: Int,
        val label: String,
        @SerialName("primary_color") val primaryColor: String,
        @SerialName("secondary_color") val secondaryColor: String,
        @SerialName("legal_url") val legalUrl: String,
        @SerialName("international_number") val internationalNumber: String,
        @SerialName("contact_number") val contactNumber: String,
        @SerialName("tariff_link") val tariffLink: String,
        val features: AgentInfoFeatures
    )

    // Carries the reprice-allowed flag, serialized under the "reprice_allowed" key.
    @Serializable
    data class AgentInfoFeatures(
        @SerialName("reprice_allowed") val repriceAllowed: Boolean
    )

    /**
     * Every field here lacks a default, so an airport object missing any key fails decoding.
     */
    @Serializable
    data class Airport(
        val name: String,
        val city: String,
        @SerialName("city_code") val cityCode: String,
        val country: String,
        @SerialName("country_code") val countryCode: String,
        @SerialName("time_zone") val timeZone: String,
        val rates: Float,
        @SerialName("average_rate") val averageRate: Float,
        val cases: Map<String, String>,
        val coordinates: Map<String, Float>
    )

    /**
     * id is nullable but has no default, so the key must appear in the JSON even though its value
     * may be null. In contrast, allianceName, siteName and lowCost may be left out entirely.
     */
    @Serializable
    data class Airline(
        val id: Int?,
        val name: String,
        @SerialName("alliance_name") val allianceName: String? = null,
        @SerialName("site_name") val siteName: String? = null,
        @SerialName("average_rate") val averageRate: Float,
        val rates: Float,
        @SerialName("lowcost") val lowCost: Boolean? = null
    )

    // A tariff offered for booking: its id, name, link, code and features.
    @Serializable
    data class Tariff(
        val id: String,
        val name: String,
        val link: String,
        @SerialName("tariff_code") val tariffCode: String,
        val features: TariffFeatures
    )

    /**
     * main and both baggage strings are required. other is optional, so a features object with no
     * "other" key decodes with other set to null.
     */
    @Serializable
    data class TariffFeatures(
        val main: List<TariffFeatureValue>,
        val other: List<String>? = null,
        val baggage: String,
        val handbags: String
    )

    /**
     * status is held as a plain String rather than as TariffFeatureStatus, so a status value
     * outside that enum still decodes. value is optional and becomes null when the key is missing.
     */
    @Serializable
    data class TariffFeatureValue(
        val key: String,
        val status: String,
        val value: String? = null
    )

    @Serializable
    enum class TariffFeatureStatus {
        @SerialName("allowed") ALLOWED,

        @SerialName("not_allowed") NOT_ALLOWED,

        @SerialName("value") VALUE,

        @SerialName("free") FREE,

        @SerialName("paid") PAID,

        @SerialName("restrict") RESTRICT,

        @SerialName("unknown") UNKNOWN,
    }

    /**
     * Segment-indexed data is spread across parallel lists (segments, segmentDurations, segmentsTime,
     * segmentAirports), which must stay in matching order. The fields without defaults must appear in
     * the JSON or decoding fails. JSON object keys are strings, so the Int keys of terms and xTerms
     * must parse as integers or decoding fails.
     */
    @Serializable
    data class Ticket(
        val terms: Map<Int, Term>,
        @SerialName("xterms") val xTerms: Map<Int, Map<String, Term>>,
        @SerialName("validating_carrier") val validatingCarrier: String,
        @SerialName("segment") val segments: List<Segment>,
        @SerialName("total_duration") val totalDuration: Long,
        @SerialName("stops_airports") val stopsAirports: List<String>,
        @SerialName("is_charter") val isCharter: Boolean,
        @SerialName("max_stops") val maxStops: Int,
        @SerialName("max_stop_duration") val maxStopDuration: Int,
        val minStopDuration: Int? = null,
        val carriers: List<String>,
        @SerialName("segment_durations") val segmentDurations: List<Long>,
        @SerialName("segments_time") val segmentsTime: List<List<Long>>,
        @SerialName("segments_airports") val segmentAirports: List<List<String>>,
        val sign: String,
        @SerialName("is_direct") val isDirect: Boolean,
        @SerialName("flight_weight") val flightWeight: Double,
        val popularity: Double,
        val isMixed: List<String>? = null,
        val segmentsRating: Double? = null,
        val tags: List<String>? = null
    ) {

        /**
         * price, unifiedPrice and url are required Ints, so a fractional number in any of them
         * fails decoding. Both multipliers are optional and become null when absent.
         */
        @Serializable
        data class Term(
            val currency: String,
            val price: Int,
            @SerialName("unified_price") val unifiedPrice: Int,
            val url: Int,
            val multiplier: Double? = null,
            @SerialName("proposal_multiplier") val proposalMultiplier: Double? = null
        )

        /**
         * Only the flight list is required. rating and transfers default to null, so a segment
         * given as just {"flight": [...]} decodes.
         */
        @Serializable
        data class Segment(
            // Serialized under the singular key "flight"
            @SerialName("flight")
            val flights: List<Flight>,
            val rating: SegmentRating? = null,
            val transfers: List<Transfer>? = null
        )

        /**
         * Both fields default to null, so an empty object {} decodes to a rating whose total and
         * detailed are both null.
         */
        @Serializable
        data class SegmentRating(
            val total: Double? = null,
            val detailed: Map<String, Double>? = null
        )

        /**
         * Each end of the flight is carried both as date and time strings and as Long timestamps,
         * local and not, and all of these are required. The is_train, is_bus and is_boat flags are
         * nullable, so a missing key gives null rather than false.
         */
        @Serializable
        data class Flight(
            val number: String,
            val aircraft: String? = null,
            val arrival: String,
            @SerialName("arrival_date") val arrivalDate: String,
            @SerialName("arrival_time") val arrivalTime: String,
            @SerialName("arrival_timestamp") val arrivalTimestamp: Long,
            @SerialName("local_arrival_timestamp") val localArrivalTimestamp: Long,
            val delay: Int,
            val departure: String,
            @SerialName("departure_date") val departureDate: String,
            @SerialName("departure_time") val departureTime: String,
            @SerialName("departure_timestamp") val departureTimestamp: Long,
            @SerialName("local_departure_timestamp") val localDepartureTimestamp: Long,
            val duration: Int,
            val equipment: String? = null,
            @SerialName("marketing_carrier") val marketingCarrier: String,
            @SerialName("operating_carrier") val operatingCarrier: String,
            @SerialName("operated_by") val operatedBy: String,
            val rating: Double,
            @SerialName("technical_stops") val technicalStops: List<TechnicalStop>? = null,
            @SerialName("trip_class") val tripClass: String,
            val seats: Int? = null,
            @SerialName("is_train") val isTrain: Boolean? = null,
            @SerialName("is_bus") val isBus: Boolean? = null,
            @SerialName("is_boat") val isBoat: Boolean? = null
        ) {

            /**
             * Holds only the airport code, taken from the required key airport_code.
             */
            @Serializable
            data class TechnicalStop(
                @SerialName("airport_code")
                val airportCode: String
            )
        }

        /**
         * Every field is required, so a transfer object missing any key, including the nested visa
         * rules, fails to decode. The JSON key is transfer_duration but the property is duration,
         * held as Long unlike the Int durations elsewhere.
         */
        @Serializable
        data class Transfer(
            val at: String,
            val to: String,
            val airports: List<String>,
            val airlines: List<String>,
            @SerialName("country_code") val countryCode: String,
            @SerialName("city_code") val cityCode: String,
            @SerialName("visa_rules") val visaRules: VisaRules,
            @SerialName("recheck_baggage") val recheckBaggage: Boolean,
            @SerialName("night_transfer") val nightTransfer: Boolean,
            @SerialName("transfer_duration") val duration: Long
        ) {

            /**
             * The required key is "required", so a visa_rules object without it fails decoding of
             * the enclosing transfer.
             */
            @Serializable
            data class VisaRules(
                val required: Boolean
            )
        }
    }

    @Serializable
    data class SearchSign(val value: String)

    /**
     * Encodes as an object with a single "value" key, the same as SearchSign.
     */
    @Serializable
    data class SubPartner(val value: String)

    /**
     * Encodes as {"value": ...} like the other wrappers.
     */
    @Serializable
    data class Sign(val value: String) {

        /**
         * Returning the raw value means string templates and logs print just the sign text instead
         * of the data-class form Sign(value=...).
         */
        override fun toString(): String = value
    }

    /**
     * Every field is required. defaultDocument and suitableDocuments are decoded with
     * DocumentType's own serializer.
     */
    @Serializable
    data class TypeFlightDocument(
        @SerialName("international_flight") val internationalFlight: Boolean,
        val adult: Boolean,
        @SerialName("default_document") val defaultDocument: DocumentType,
        @SerialName("suitable_documents") val suitableDocuments: List<DocumentType>,
        @SerialName("is_middle_name_required") val isMiddleNameRequired: Boolean
    )

    /**
     * Pairs one nationality with a list of country strings. InitSuccess holds a list of these
     * under the JSON key document_types.
     */
    @Serializable
    data class DomesticCountries(
        val nationality: String,
        @SerialName("domestic_countries") val domesticCountries: List<String>
    )

    /**
     * Both the single baggage and the baggages list are optional and independent, so a reply may
     * carry either, both or neither.
     */
    @Serializable
    data class AdditionalFeatures(
        val baggage: AdditionalBaggage? = null,
        val baggages: List<AdditionalBaggage>? = null
    )

    /**
     * weight is kept as a String and price as a list of Doubles. Both keys are required, so a
     * missing price fails decoding even when the list would be empty.
     */
    @Serializable
    data class AdditionalBaggage(
        val weight: String,
        val price: List<Double>
    )
}
