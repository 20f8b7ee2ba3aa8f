/*
 * Models one flight ticket that kotlinx.serialization reads from or writes to JSON, mapping
 * snake_case keys to Kotlin properties through @SerialName. The nested Term type holds the per-key
 * price and baggage data found under terms.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ratingSummary, minStopDuration and rating have null defaults, so only they may be missing
 * from input, and decoding fails if any other field is absent. The key "segment" fills segments.
 */
@Serializable
public data class AssistedBookingTicket(
    @SerialName("segments_time")
    val segmentsTime: List<List<Long>>,
    @SerialName("rating_summary")
    val ratingSummary: AssistedBookingSummaryRating? = null,
    @SerialName("segment")
    val segments: List<AssistedBookingSegment>,
    @SerialName("min_stop_duration")
    val minStopDuration: Int? = null,
    val carriers: List<String>,
    @SerialName("total_duration")
    val totalDuration: Int,
    @SerialName("segments_airports")
    val segmentAirports: List<List<String>>,
    val rating: Float? = null,
    @SerialName("validating_carrier")
    val validatingCarrier: String,
    @SerialName("max_stops")
    val maxStops: Int,
    @SerialName("stops_airports")
    val stopsAirports: List<String>,
    @SerialName("max_stop_duration")
    val maxStopDuration: Int,
    @SerialName("segment_durations")
    val segmentDurations: List<Int>,
    val sign: String,
    @SerialName("is_direct")
    val isDirect: Boolean,
    val terms: Map<String, Term>
) {

    /**
     * Is one value of the terms map. All six fields are required, and url is read as a Long
     * number, not as text.
     */
    @Serializable
    public data class Term(
        @SerialName("flights_baggage")
        val flightsBaggage: List<List<String>>,
        @SerialName("flights_handbags")
        val flightsHandbags: List<List<String>>,
        val currency: String,
        val price: Double,
        @SerialName("unified_price")
        val unifiedPrice: Long,
        val url: Long
    )
}
