/*
 * Models a serializable itinerary segment: its flights plus optional transfer records with
 * airports, location codes, duration, visa and baggage flags.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "flight" fills the flights list, and a missing transfers key decodes to null.
 */
@Serializable
data class AssistedBookingSegment(
    @SerialName("flight")
    val flights: List<AssistedBookingFlight>,
    val transfers: List<Transfer>? = null
) {

    /**
     * Only recheckBaggage may be absent when decoding; every other key is required.
     */
    @Serializable
    data class Transfer(
        val airlines: List<String>,
        val airports: List<String>,
        val at: String,
        val to: String,
        @SerialName("city_code")
        val cityCode: String,
        @SerialName("country_code")
        val countryCode: String,
        val duration: Duration,
        @SerialName("visa_rules")
        val visaRules: VisaRules,
        @SerialName("recheck_baggage")
        val recheckBaggage: Boolean? = null
    ) {

        /**
         * A whole number of seconds, for example 5400 for 90 minutes.
         */
        @Serializable
        data class Duration(
            val seconds: Int
        )

        @Serializable
        data class VisaRules(
            val required: Boolean
        )
    }
}
