/*
 * Serializable ticket data: a PNR, lists of IATA code and number pairs and of origin-destination
 * pairs, and a proposal signature, all as strings.
 */
package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSuccessTicketModel(
    val pnr: String,
    val flightNumbers: List<FlightNumber>,
    val flights: List<Flight>,
    val proposalSign: String
) {
    @Serializable
    data class FlightNumber(
        val iata: String,
        val number: String
    )

    @Serializable
    data class Flight(
        val origin: String,
        val destination: String
    )
}
