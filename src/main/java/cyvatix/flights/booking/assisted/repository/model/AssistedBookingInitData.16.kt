package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * Airline and Airport must also be serializable for this class to compile.
 */
@Serializable
class AssistedBookingInitData(
    private val airlines: Map<String, Airline>,
    private val airports: Map<String, Airport>
) {
    companion object {
        /**
         * Builds a new Json with the Stable configuration on every call; unknown keys in the input
         * make parsing fail rather than being skipped.
         */
        fun parse(string: String): AssistedBookingInitData = Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    @Serializable
    data class Ticket(
        val airline: String,
        val operatingAirline: String?,
        val flightNumber: String,
        val from: String,
        val to: String,
        val at: String,
        val transfers: List<Transfer>,
        val glueFares: List<GlueFare>
    ) {
        /**
         * Transfer always carries visa rules and a duration, so payloads omitting either fail to
         * parse.
         */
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
}
