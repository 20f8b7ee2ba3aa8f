package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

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
         * Accepts only JSON matching this class's shape under the stable configuration; a missing
         * required field or an unknown key throws instead of returning a partial object.
         */
        fun parse(string: String): AssistedBookingInitData =
            Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    /**
     * Output can be read back by parse, since both use the same configuration.
     */
    fun stringify(): String = Json(JsonConfiguration.Stable).stringify(serializer(), this)
}
