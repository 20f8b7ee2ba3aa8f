/*
 * Serializable kotlinx.serialization model of one flight in an assisted-booking payload, with
 * snake_case JSON keys mapped to camelCase properties through @SerialName. Nullable properties
 * default to null and may be missing from the JSON. Every other property has no default, so
 * decoding fails when its key is absent.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates and times arrive twice, as strings and as Long timestamps with local variants, and the
 * class neither parses nor cross-checks them.
 */
@Serializable data class AssistedBookingFlight(
    @SerialName("departure_time") val departureTime: String,
    val duration: Int,
    @SerialName("departure_date") val departureDate: String,
    val aircraft: String? = null,
    val departure: String,
    val fare: String? = null,
    val handbags: String? = null,
    val number: String,
    @SerialName("operating_carrier") val operatingCarrier: String,
    val delay: Int,
    @SerialName("arrival_time") val arrivalTime: String,
    @SerialName("arrival_timestamp") val arrivalTimestamp: Long,
    val equipment: String? = null,
    @SerialName("local_arrival_timestamp") val localArrivalTimestamp: Long,
    @SerialName("trip_class") val tripClass: String? = null,
    val arrival: String,
    @SerialName("local_departure_timestamp") val localDepartureTimestamp: Long,
    @SerialName("arrival_date") val arrivalDate: String,
    @SerialName("operated_by") val operatedBy: String,
    @SerialName("technical_stops") val technicalStops: List<TechnicalStop>? = null,
    val baggage: String? = null,
    val rating: Float,
    @SerialName("departure_timestamp") val departureTimestamp: Long
) {

    /**
     * Each stop holds only an airport code; an absent technical_stops key yields null, not an
     * empty list.
     */
    @Serializable data class TechnicalStop(
        @SerialName("airport_code") val airportCode: String
    )
}
