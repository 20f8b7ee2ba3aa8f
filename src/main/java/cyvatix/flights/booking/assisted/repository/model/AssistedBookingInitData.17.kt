package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * The outer class declares no properties, so parsing keeps nothing from the input beyond checking
 * that it is a JSON object; the nested types describe shapes only.
 */
@Serializable
class AssistedBookingInitData {
    companion object {
        /**
         * Stable configuration is strict, so unknown keys or malformed JSON make parse throw
         * rather than return a partial result.
         */
        fun parse(string: String): AssistedBookingInitData =
            Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    @Serializable
    class Ticket(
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
        /**
         * A Transfer requires every field, including visaRules and duration; a missing key fails
         * the whole parse.
         */
        @Serializable
        class Transfer(
            val at: String,
            val to: String,
            val airlines: List<String>,
            val airports: List<String>,
            val countryCode: String,
            val cityCode: String,
            val visaRules: VisaRules,
            val duration: Long
        )
    }
}
