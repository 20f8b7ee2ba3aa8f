/*
 * Defines a closed set of variants for a flight-info value: three data-free singletons and six
 * data classes, each wrapping one piece of aircraft, baggage, seat, amenity, history or rating
 * data. Because the base class is sealed, a when over it can be exhaustive without an else branch.
 */
package ru.cyvatix.screen.flightinfo.experemental

import ru.cyvatix.api.planes.model.Amenities
import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.api.planes.model.FlightRating
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.flightinfo.FlightInfoViewModel

sealed class FlightInfoViewModelExperemental {
    /**
     * These singletons carry no data, so each has one instance and equality reduces to identity.
     */
    object FlightInfoLoading : FlightInfoViewModelExperemental()
    object FlightInfoEmpty : FlightInfoViewModelExperemental()
    object FlightInfoDisclaimer : FlightInfoViewModelExperemental()

    data class FlightAircraftDetails(
        val flightNumber: String,
        val flightDuration: Int,
        val planeName: String,
        val aircraftWidthType: FlightInfoViewModel.AircraftWidthType
    ) : FlightInfoViewModelExperemental()

    data class FlightBaggageDetails(
        val baggageInfo: BaggageInfo
    ) : FlightInfoViewModelExperemental()

    /**
     * Only this variant's payload is nullable, so a seats entry can exist without flight data.
     */
    data class FlightSeatsDetails(
        val flightInfo: FlightInfo?
    ) : FlightInfoViewModelExperemental()

    data class FlightAmenitiesDetails(
        val amenities: Amenities
    ) : FlightInfoViewModelExperemental()

    data class FlightAircraftHistoryStats(
        val aircraftsInfo: List<FlightInfoViewModel.AircraftInfo>
    ) : FlightInfoViewModelExperemental()

    data class FlightPunctualityDetails(
        val flightRating: FlightRating
    ) : FlightInfoViewModelExperemental()
}
