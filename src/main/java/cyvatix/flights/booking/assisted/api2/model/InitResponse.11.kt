package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class InitResponse {
    /**
     * Every property lacks a default, so decoding fails unless terms, flightTerms and sign are all
     * present in the payload.
     */
    @Serializable
    internal data class Ticket(
        val terms: Map<Int, Term>,
        val flightTerms: Map<Int, Map<String, Term>>,
        val sign: String,
    ) {
        /**
         * Only rating and transfers default to null; a payload without the flight key fails to
         * decode.
         */
        @Serializable
        data class Segment(
            // Serialized under the singular key "flight"
            @SerialName("flight")
            val flights: List<Flight>,
            val rating: SegmentRating? = null,
            val transfers: List<Transfer>? = null,
        )

        /**
         * Both fields default to null, so an empty object decodes.
         */
        @Serializable
        data class SegmentRating(
            val total: Double? = null,
            val detailed: Map<String, Double>? = null,
        )

        /**
         * Every property is private with no accessors here, so values are only reachable through
         * serialization. Nullable fields still have no default, so each key must appear, even as
         * null.
         */
        @Serializable
        class Flight(
            private val number: String,
            private val aircraft: String?,
            private val arrival: String,
            private val arrivalDate: String,
            private val arrivalTime: String,
            private val arrivalTimestamp: Long,
            private val localArrivalTimestamp: Long,
            private val delay: Int,
            private val departure: String,
            private val departureDate: String,
            private val departureTime: String,
            private val departureTimestamp: Long,
            private val localDepartureTimestamp: Long,
            private val duration: Int,
            private val equipment: String?,
            private val marketingCarrier: String,
            private val operatingCarrier: String,
            private val operatedBy: String,
            private val rating: Double,
            private val technicalStops: List<TechnicalStop>?,
            private val tripClass: String,
            private val seats: Int?,
            private val isTrain: Boolean?,
            private val isBus: Boolean?,
            private val isBoat: Boolean?,
        )
    }
}
