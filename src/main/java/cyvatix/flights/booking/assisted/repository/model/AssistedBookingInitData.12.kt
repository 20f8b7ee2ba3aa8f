package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable

/**
 * Every property is private and nothing reads it here, so this class exists only to be serialized;
 * the property names are the serialized field names and must not be renamed.
 */
@Serializable
class AssistedBookingInitData(private val ticket: Ticket) {

    /**
     * segmentsTime and segmentAirports hold one inner list per segment; minStopDuration alone is
     * nullable, so input without it still decodes.
     */
    @Serializable
    data class Ticket(
        private val terms: Map<String, Term>,
        private val segments: List<Segment>,
        private val segmentDurations: List<Long>,
        private val segmentsTime: List<List<Long>>,
        private val segmentAirports: List<List<String>>,
        private val maxStops: Int,
        private val stopsAirports: List<String>,
        private val maxStopDuration: Int,
        private val minStopDuration: Int?,
        private val totalDuration: Int,
        private val carriers: List<String>,
        private val validatingCarrier: String,
        private val sign: String,
        private val isDirect: Boolean,
    )
}
