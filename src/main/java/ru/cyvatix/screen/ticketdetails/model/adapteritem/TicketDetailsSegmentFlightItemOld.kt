package ru.cyvatix.screen.ticketdetails.model.adapteritem

import ru.cyvatix.screen.ticketdetails.BaggageDescription

/**
 * One flight of a segment in the older ticket details layout. flightTitle is the aircraft model,
 * or the operating airline's name when the model is unknown or not to be shown.
 */
data class TicketDetailsSegmentFlightItemOld(
    val flightNumber: String,
    val duration: Int,
    val flightTitle: String,
    val airlineName: String,
    val airlineCode: String,
    val isLowcoster: Boolean,
    val departureDate: String,
    val departureTime: String,
    val departureCity: String?,
    val departureAirport: String?,
    val departureIata: String,
    val arrivalDate: String,
    val arrivalTime: String,
    val arrivalCity: String?,
    val arrivalAirport: String?,
    val arrivalIata: String,
    val baggageDescription: BaggageDescription,
    val transportationType: TransportationType,
    val segmentPositionInList: Int,
    val flightPositionInList: Int,
    val technicalStops: List<TechnicalStopModel>,
    val checkInUrl: String? = null,
    val showFlightInfoButton: Boolean = true
) : TicketDetailsItem
