package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response to the init call: `status` says whether it worked, and `success` holds the payload. It
 * defaults to null, so it may be absent on ERROR, and callers must null-check it.
 */
@Serializable
data class InitResponse(
    val status: InitStatus,
    val success: InitSuccess? = null
) {

    @Serializable
    enum class InitStatus {
        @SerialName("success") SUCCESS,
        /**
         * Wire values are lowercase; any other status string fails decoding.
         */
        @SerialName("error") ERROR
    }

    /**
     * Each field without a default is required when decoding. The three nullable lists and
     * features default to null and may be omitted.
     */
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
        val typeFlightDocuments: List<TypeFlightDocument>? = null,
        val document_types: List<DomesticCountries>? = null,
        val additionalFeatures: AdditionalFeatures? = null
    )
}
