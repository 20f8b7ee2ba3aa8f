package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * Holds the airlines and airports lookup maps, both keyed by string. Both maps are required, so
 * input missing either key fails to parse.
 */
@Serializable
class AssistedBookingInitData(
    private val airlines: Map<String, Airline>,
    private val airports: Map<String, Airport>
) {

    companion object {

        fun parse(string: String): AssistedBookingInitData {
            // A new Json instance is built on every call. Stable configuration is strict: unknown
            // keys in the input or malformed JSON make parse throw rather than being skipped.
            return Json(JsonConfiguration.Stable).parse(serializer(), string)
        }
    }

    @Serializable
    class Ticket {

        /**
         * Only aircraft and equipment may be absent (null); a missing value for any other field
         * makes deserialization fail.
         */
        @Serializable
        data class Flight(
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
            private val operatingCarrier: String,
            private val operatedBy: String,
            private val rating: Double,
            private val technicalStops: List<TechnicalStop>,
            private val tripClass: String
        ) {

            @Serializable
            data class TechnicalStop(val airportCode: String) {

                /**
                 * The empty companion object lets extension functions be declared on
                 * TechnicalStop.Companion.
                 */
                companion object
            }
        }

        @Serializable
        class Transfer(
            private val at: String,
            private val to: String,
            private val airlines: List<String>,
            private val airports: List<String>,
            private val countryCode: String,
            private val cityCode: String,
            private val visaRules: VisaRules,
            private val duration: Long
        )
    }
}
