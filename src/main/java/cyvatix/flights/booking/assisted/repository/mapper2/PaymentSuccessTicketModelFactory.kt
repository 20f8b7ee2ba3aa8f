/*
 * Builds the ticket model shown after a successful payment. The id comes from the payment
 * response. Flight numbers, departure/arrival pairs and the sign come from the ticket in the
 * booking init data.
 */
package cyvatix.flights.booking.assisted.repository.mapper2

import cyvatix.flights.booking.assisted.api2.model.PayResponse
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel

object PaymentSuccessTicketModelFactory {
    fun create(
        paySuccess: PayResponse.PaySuccess,
        initData: AssistedBookingInitData
    ): PaymentSuccessTicketModel {
        val id = paySuccess.id
        // Throws IllegalStateException when the init data has no orderId.
        val orderId = checkNotNull(initData.orderId)

        val flightsNumbers = initData.ticket.segments.flatMap { it.flights }.map { flight ->
            PaymentSuccessTicketModel.FlightNumber(
                flight.operatingCarrier,
                flight.number
            )
        }

        // Flattened the same way as flightsNumbers, so the two lists line up index by index;
        // segments holding two flights and one flight give three entries in each.
        val flights = initData.ticket.segments.flatMap { it.flights }.map {
            PaymentSuccessTicketModel.Flight(
                it.departure,
                it.arrival
            )
        }

        return PaymentSuccessTicketModel(id, flightsNumbers, flights, initData.ticket.sign)
    }
}
