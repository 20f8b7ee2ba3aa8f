package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable

/**
 * Kotlin serialization model for assisted booking initialisation; the nested Ticket.Flight is
 * decoded field by field, so renaming a property changes the expected key.
 */
@Serializable
class AssistedBookingInitData {

    /**
     * Ticket only scopes Flight; it has no properties of its own, so it encodes as an empty
     * object.
     */
    @Serializable
    class Ticket {

        /*
         * One flight of a ticket.
         */
        @Serializable
        data class Flight(
                val number: String,
                val aircraft: String?,
                val arrival: String,
                val arrivalDate: String,
                val arrivalTime: String,
                val arrivalTimestamp: Long,
                val localArrivalTimestamp: Long,
                val delay: Int,
                val departure: String,
                val departureDate: String,
                val departureTime: String,
                val departureTimestamp: Long,
                val localDepartureTimestamp: Long,
                val duration: Int,
                val equipment: String?,
                val operatingCarrier: String,
                val operatedBy: String,
                val rating: Double,
                val technicalStops: List<TechnicalStop>,
                val tripClass: String
        )
    }
}
