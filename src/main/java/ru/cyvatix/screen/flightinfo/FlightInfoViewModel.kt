/*
 * Holds what the flight info screen shows for one flight: its number, aircraft, rating, body width
 * class, the aircraft seen on it with their share and optional age, and the fetched flight info.
 */
package ru.cyvatix.screen.flightinfo

import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.api.planes.model.FlightRating

data class FlightInfoViewModel(
    val flightNumber: String,
    val flightAircraft: String?,
    val flightRating: FlightRating?,
    val aircraftWidthType: AircraftWidthType?,
    val aircraftsInfo: List<AircraftInfo>?,
    val flightInfo: FlightInfo?
) {

    enum class AircraftWidthType {
        WIDE, NARROW, UNKNOWN
    }

    class AircraftInfo(val aircraft: String, val frequency: Float, val age: Int?)

    /**
     * True if the aircraft list has at least one entry, the amenities are present or a rating
     * exists; the flight number, aircraft name and width type alone never count.
     */
    fun hasEnoughData() =
        !aircraftsInfo.isNullOrEmpty()
            || flightInfo?.amenities != null
            || flightRating != null
}
