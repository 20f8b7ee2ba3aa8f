package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * proposals stays a raw JsonElement, so its shape is never checked when this response is decoded.
 */
@Serializable
class InitResponse(
    val isInstant: Boolean,
    val proposals: JsonElement,
    val ticket: List<Ticket>
) {
    /**
     * JSON object keys are strings, so the Int keys of terms and xTerms must parse as integers or
     * decoding fails.
     */
    @Serializable
    data class Ticket(
        val terms: Map<Int, Term>,
        val xTerms: Map<Int, Map<String, Term>>,
        val validatingCarrier: String,
        val segments: List<Segment>,
        val totalDuration: Long,
        val stopsAirports: List<String>,
        val isCharter: Boolean,
        val maxStops: Int,
        val maxStopDuration: Int,
        val minStopDuration: Int?,
        val carriers: List<String>,
        val segmentDurations: List<Long>,
        val segmentsTime: List<List<Long>>,
        val segmentAirports: List<List<String>>,
        val sign: String,
        val isDirect: Boolean,
        val flightWeight: Double,
        val popularity: Double,
        val isMixed: List<String>?,
        val segmentsRating: Double?,
        val tags: List<String>?,
    ) {

        /**
         * Only the two multipliers have defaults, so they alone may be absent from the JSON.
         * unifiedPrice and proposalMultiplier map explicitly to snake_case keys.
         */
        @Serializable
        data class Term(
            val currency: String,
            val price: Int,
            @SerialName("unified_price") val unifiedPrice: Int,
            val url: Int,
            val multiplier: Double? = null,
            @SerialName("proposal_multiplier") val proposalMultiplier: Double? = null,
        )
    }
}
