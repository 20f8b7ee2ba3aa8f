package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class has no properties of its own, so it decodes to an empty object; it only groups the
 * nested models under one name.
 */
@Serializable
class InitResponse {

    @Serializable
    class Ticket {

        /**
         * Every property lacks a default, so decoding fails when any key is absent, including the
         * nullable ones, unless the Json instance is configured otherwise; null is accepted only
         * for the nullable types. Kotlin names may be renamed freely, but the SerialName strings
         * must match the payload keys.
         */
        @Serializable
        data class Flight(
            @SerialName("number")
            val number: String,
            @SerialName("aircraft")
            val aircraft: String?,
            @SerialName("arrival")
            val arrival: String,
            @SerialName("arrival_date")
            val arrivalDate: String,
            @SerialName("arrival_time")
            val arrivalTime: String,
            @SerialName("arrival_timestamp")
            val arrivalTimestamp: Long,
            @SerialName("local_arrival_timestamp")
            val localArrivalTimestamp: Long,
            @SerialName("delay")
            val delay: Int,
            @SerialName("departure")
            val departure: String,
            @SerialName("departure_date")
            val departureDate: String,
            @SerialName("departure_time")
            val departureTime: String,
            @SerialName("departure_timestamp")
            val departureTimestamp: Long,
            @SerialName("local_departure_timestamp")
            val localDepartureTimestamp: Long,
            @SerialName("duration")
            val duration: Int,
            @SerialName("equipment")
            val equipment: String?,
            @SerialName("marketing_carrier")
            val marketingCarrier: String,
            @SerialName("operating_carrier")
            val operatingCarrier: String,
            @SerialName("operated_by")
            val operatedBy: String,
            @SerialName("rating")
            val rating: Double,
            @SerialName("technical_stops")
            val technicalStops: List<TechnicalStop>?,
            @SerialName("trip_class")
            val tripClass: String,
            @SerialName("seats")
            val seats: Int?,
            @SerialName("is_train")
            val isTrain: Boolean?,
            @SerialName("is_bus")
            val isBus: Boolean?,
            @SerialName("is_boat")
            val isBoat: Boolean?,
        ) {

            // Only the airport code of each stop is decoded.
            @Serializable
            data class TechnicalStop(
                @SerialName("airport_code")
                val airportCode: String,
            )
        }
    }
}
