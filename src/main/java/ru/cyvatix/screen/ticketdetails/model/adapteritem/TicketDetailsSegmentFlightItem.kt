/*
 * Holds the values for one flight in a ticket details list as an immutable data class implementing
 * TicketDetailsItem, so two items are equal only when every field matches, including list
 * positions and highlight flags.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.core.search.`object`.FlightMeta

data class TicketDetailsSegmentFlightItem(
    val flightMeta: FlightMeta,
    val airlineName: String,
    val airlineCode: String,
    val airlineColor: String?,
    val flightDuration: Int,
    val departureTime: String,
    val departureDate: String,
    val departureCityName: String,
    val departureAirportName: String,
    val departureIata: String,
    val arrivalTime: String,
    val arrivalDate: String,
    val arrivalCityName: String,
    val arrivalAirportName: String,
    val arrivalIata: String,
    val transportationType: TransportationType,
    val cardPositionType: CardPositionType,
    val segmentPositionInList: Int,
    val flightPositionInList: Int,
    val departureHighlight: Boolean,
    val arrivalHighlight: Boolean
) : TicketDetailsItem {
    /**
     * Kind of transport for this flight; DEFAULT is the value that is neither TRAIN nor BUS.
     */
    enum class TransportationType {
        DEFAULT, TRAIN, BUS
    }

    /**
     * Where this flight's card sits in its group.
     */
    enum class CardPositionType {
        SINGLE_CARD, HEADER, FOOTER, MIDDLE
    }
}
