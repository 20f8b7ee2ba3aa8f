package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * Declares no properties, so a payload only parses into an empty object; nested types are used by
 * their own serializers.
 */
@Serializable
class AssistedBookingInitData {
    companion object {
        /**
         * Builds a new strict Json instance on every call; unknown keys or a missing non-null
         * field make parsing throw instead of returning null.
         */
        fun parse(string: String): AssistedBookingInitData =
            Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    @Serializable
    data class Ticket(val terms: Map<String, Term>, val segments: List<Segment>) {

        @Serializable
        data class Term(val currency: String, val price: Double, val unifiedPrice: Long, val url: Long)

        @Serializable
        data class Segment(val flights: List<Flight>, val transfers: List<Transfer>?)

        @Serializable
        data class Flight(private val number: String, private val aircraft: String?, private val arrival: String, private val arrivalDate: String, private val arrivalTime: String, private val arrivalTimestamp: Long, private val localArrivalTimestamp: Long, private val delay: Int, private val departure: String, private val departureDate: String, private val departureTime: String, private val departureTimestamp: Long, private val localDepartureTimestamp: Long, private val duration: Int, private val equipment: String?, private val operatingCarrier: String, private val operatedBy: String, private val rating: Double, private val technicalStops: List<TechnicalStop>, private val tripClass: String)
    }
}
