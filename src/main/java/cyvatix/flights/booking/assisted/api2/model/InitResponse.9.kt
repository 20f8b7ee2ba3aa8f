package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null or absent payment_method decodes to null, so callers must handle a missing button.
 */
@Serializable
data class InitResponse(

    @SerialName("payment_method") val paymentMethod: InfoButton?,

) {

/**
 * Each constant decodes only from its lowercase wire name; any other status string makes decoding
 * fail rather than fall back to UNKNOWN.
 */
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
 * the JSON or decoding fails.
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
)

@Serializable
data class SearchSign(val value: String)

@Serializable
data class SubPartner(val value: String)

@Serializable
data class Sign(val value: String) {

    /**
     * Returns the raw value so the sign can be put into strings and logs without the data-class
     * wrapper text.
     */
    override fun toString(): String = value
}
}
