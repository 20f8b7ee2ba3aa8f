package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
data class AssistedBookingInitData(
    val airlines: Map<String, Airline?>,
    val airports: Map<String, Airport>,
    val aircrafts: Map<String, String>,
    val users: Map<String, String>
) {
    companion object {
        /**
         * Parses a JSON string into this model. JsonConfiguration.Stable is strict, so unknown
         * keys or malformed input throw instead of being ignored.
         */
        fun parse(string: String): AssistedBookingInitData {
            val json = Json(JsonConfiguration.Stable)

            return json.parse(serializer(), string)
        }
    }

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
}
