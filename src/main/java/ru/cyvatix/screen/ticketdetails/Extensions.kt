/*
 * Adds Proposal and Flight helpers for trip shape, first and last legs, and place and transport
 * kinds, plus a price-based baggage upsell factor.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TransportationType

val Proposal.isOneWay
    get() = segments.size == 1

/**
 * Throws if segments or the first segment's flights are empty.
 */
val Proposal.firstFlight: Flight
    get() = segments.first().flights.first()

val Proposal.lastFlight: Flight
    get() = segments.last().flights.last()

/**
 * Null data counts as an airport; bus station is checked before railway station.
 */
fun AirportData?.placeType(): String =
    when {
        this != null && isBusStation -> "bus_station"
        this != null && isRailwayStation -> "railway_station"
        else -> "airport"
    }

fun Flight.transportationType(airports: Map<String, AirportData>): TransportationType {
    val departureAirportData = airports[departure]
    val arrivalAirportData = airports[arrival]
    // Station data from either end outranks the flight's own isTrain and isBus flags, and train
    // outranks bus.
    val isTrain = departureAirportData?.isRailwayStation == true || arrivalAirportData?.isRailwayStation == true
    val isBus = departureAirportData?.isBusStation == true || arrivalAirportData?.isBusStation == true
    return when {
        isTrain -> TransportationType.TRAIN
        isBus -> TransportationType.BUS
        this.isTrain -> TransportationType.TRAIN
        this.isBus -> TransportationType.BUS
        else -> TransportationType.DEFAULT
    }
}
/**
 * Cheaper prices get larger factors: 5000 gives 2, 7500 gives 1.5, and 50000 gives 1.15.
 */
fun upsaleByBaggageFactor(price: Long): Float = when {
    price <= 5000 -> 2f
    price in 5001..10000 -> 1.5f
    price in 10001..20000 -> 1.25f
    price in 20001..40000 -> 1.2f
    else -> 1.15f
}
