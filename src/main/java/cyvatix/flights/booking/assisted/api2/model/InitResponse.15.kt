package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitResponse(
    val proposals: List<Proposal>,
    val ticket: List<Ticket>,
    @SerialName("ticket_info")
    val ticketInfo: TicketInfo,
    val status: InitResponseStatus,
    val info: InitResponseInfo,
    @SerialName("ota_markers")
    val otaMarkers: List<OtaMarker>
) {

    @Serializable
    data class Ticket(
        val airlines: List<String>,
        val flights: List<Flight>,
        @SerialName("flight_duration")
        val flightDuration: Int,
        val segments: List<TicketSegment>
    ) {

        @Serializable
        data class Flight(
            val airlines: List<String>,
            val at: String,
            val to: String,
            val duration: Int,
            val transfers: List<Transfer>,
            val segment: List<FlightSegment>
        )

        /**
         * The JSON key is transfer_duration but the property is duration, held as Long unlike the
         * Int durations elsewhere.
         */
        @Serializable
        data class Transfer(
            val at: String,
            val to: String,
            val airports: List<String>,
            val airlines: List<String>,
            @SerialName("country_code")
            val countryCode: String,
            @SerialName("city_code")
            val cityCode: String,
            @SerialName("visa_rules")
            val visaRules: VisaRules,
            @SerialName("recheck_baggage")
            val recheckBaggage: Boolean,
            @SerialName("night_transfer")
            val nightTransfer: Boolean,
            @SerialName("transfer_duration")
            val duration: Long
        ) {

            /**
             * Wrapped in an object so the wire shape stays a nested object with a required flag.
             */
            @Serializable
            data class VisaRules(
                val required: Boolean
            )
        }
    }
}
