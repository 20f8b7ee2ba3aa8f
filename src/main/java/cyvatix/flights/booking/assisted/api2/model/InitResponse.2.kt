package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null success decodes from an absent or null "success" key, since the property has no default
 * only null is accepted when present.
 */
@Serializable
class InitResponse(
    val success: InitSuccess?
) {
@Serializable
data class InitSuccess(
    @SerialName("order_id")
    val orderId: String,
    val ticket: Ticket, //todo: check if we really need to declare this structure
    val airports: Map<IATA, Airport>,
    val airlines: Map<IATA, Airline>,
    @SerialName("selected_tariff_id")
    val selectedTariffId: String,
    @SerialName("agent_info")
    val agentInfo: AgentInfo,
    @SerialName("passengers_count")
    val passengersCount: PassengersCount,
    val tariffs: List<Tariff>,
    @SerialName("tariffs_price_info")
    val tariffsPriceInfo: RepriceResponse.PricingInfo,
    @SerialName("currency_rates")
    val currencyRates: Map<CurrencyCode, Double>,
    @SerialName("type_flight_documents")
    val typeFlightDocuments: List<TypeFlightDocument>? = null,
    val document_types: List<DomesticCountries>? = null,
    @SerialName("additional_features")
    val additionalFeatures: AdditionalFeatures? = null,
)

@Serializable
data class Ticket( //todo: check if we really need to declare this structure
    val flights: List<Flight>
) {
    @Serializable
    data class Flight(
        val departure: Airport,
        val arrival: Airport,
        val segments: List<Segment>
    ) {
        @Serializable
        data class Airport(
            val date: String, // "2022-07-11",
            val iata: String, // "MAX",
            val time: String // "00:40"
        )

        /**
         * All segment values, including stops and duration, stay strings like "0" and "6h30";
         * callers must parse them.
         */
        @Serializable
        data class Segment(
            val airline: String, // "SU",
            val aircraft: String, // "ATR",
            val number: String, // "6954",
            @SerialName("number_of_stops")
            val numberOfStops: String, // "0",
            val duration: String, // "6h30",
        )
    }
}

/**
 * Country defaults to null when the JSON omits it.
 */
@Serializable
data class TypeFlightDocument(
    val slug: AssistedDocumentType,
    val country: CountryCode? = null,
)

@Serializable
data class DomesticCountries(
    @SerialName("document_title")
    val documentTitle: String,
    val slug: String,
    val payment: String? = null,
)
}
