package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The outer class has no properties of its own and only scopes the nested models.
 */
@Serializable
class InitResponse {
    /**
     * The explicit serial names are fully qualified, so renaming or moving these classes leaves
     * their serial identity unchanged.
     */
    @Serializable
    @SerialName("cyvatix.flights.booking.assisted.api2.model.InitResponse.Ticket")
    class Ticket {
        /**
         * Fields without a default are required, so decoding fails when any of them is missing
         * from the JSON, while the nullable fields with a null default may be absent.
         */
        @Serializable
        @SerialName("cyvatix.flights.booking.assisted.api2.model.InitResponse.Ticket.Flight")
        data class Flight(
            val number: String,
            val aircraft: String? = null,
            val arrival: String,
            @SerialName("arrival_date") val arrivalDate: String,
            @SerialName("arrival_time") val arrivalTime: String,
            @SerialName("arrival_timestamp") val arrivalTimestamp: Long,
            @SerialName("local_arrival_timestamp") val localArrivalTimestamp: Long,
            val delay: Int,
            val departure: String,
            @SerialName("departure_date") val departureDate: String,
            @SerialName("departure_time") val departureTime: String,
            @SerialName("departure_timestamp") val departureTimestamp: Long,
            @SerialName("local_departure_timestamp") val localDepartureTimestamp: Long,
            val duration: Int,
            val equipment: String? = null,
            @SerialName("marketing_carrier") val marketingCarrier: String,
            @SerialName("operating_carrier") val operatingCarrier: String,
            @SerialName("operated_by") val operatedBy: String,
            val rating: Double,
            @SerialName("technical_stops") val technicalStops: List<TechnicalStop>? = null,
            @SerialName("trip_class") val tripClass: String,
            val seats: Int? = null,
            @SerialName("is_train") val isTrain: Boolean? = null,
            @SerialName("is_bus") val isBus: Boolean? = null,
            @SerialName("is_boat") val isBoat: Boolean? = null
        )

        /**
         * Every field is required, so a transfer object missing any key, including the nested visa
         * rules, fails to decode.
         */
        @Serializable
        @SerialName("cyvatix.flights.booking.assisted.api2.model.InitResponse.Ticket.Transfer")
        data class Transfer(
            val at: String,
            val to: String,
            val airports: List<String>,
            val airlines: List<String>,
            @SerialName("country_code") val countryCode: String,
            @SerialName("city_code") val cityCode: String,
            @SerialName("visa_rules") val visaRules: VisaRules,
            @SerialName("recheck_baggage") val recheckBaggage: Boolean,
            @SerialName("night_transfer") val nightTransfer: Boolean,
            @SerialName("transfer_duration") val duration: Long
        )
    }
}
