/*
 * Display data for one stopover: city, airport name and code, and duration.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

class AssistedStopOverViewModel(
    val cityName: String,
    val airportName: String,
    val airportCode: String,
    val duration: Int
)
