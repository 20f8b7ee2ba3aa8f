package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InitResponse {

    /**
     * Ticket declares no properties of its own, so with the default ignoreUnknownKeys off, any
     * ticket field other than the nested type makes decoding fail.
     */
    @Serializable
    class Ticket {

        /**
         * Fields without a default are required: decoding fails when the JSON lacks any of them.
         * The nullable fields with a null default may be absent or null in the payload.
         */
        @Serializable
        data class Flight(

            val number: String,

            val aircraft: String? = null,

            val arrival: String,

            @SerialName("arrival_date")
            val arrivalDate: String,

            @SerialName("arrival_time")
            val arrivalTime: String,

            @SerialName("arrival_timestamp")
            val arrivalTimestamp: Long,

            @SerialName("local_arrival_timestamp")
            val localArrivalTimestamp: Long,

            val delay: Int,

            val departure: String,

            @SerialName("departure_date")
            val departureDate: String,

            @SerialName("departure_time")
            val departureTime: String,

            @SerialName("departure_timestamp")
            val departureTimestamp: Long,

            @SerialName("local_departure_timestamp")
            val localDepartureTimestamp: Long,

            val duration: Int,

            val equipment: String? = null,

            @SerialName("marketing_carrier")
            val marketingCarrier: String,

            @SerialName("operating_carrier")
            val operatingCarrier: String,

            @SerialName("operated_by")
            val operatedBy: String,

            val rating: Double,

            val technicalStops: List<TechnicalStop>? = null,

            @SerialName("trip_class")
            val tripClass: String,

            val seats: Int? = null,

            val isTrain: Boolean? = null,

            val isBus: Boolean? = null,

            val isBoat: Boolean? = null,
        )

    }
}
