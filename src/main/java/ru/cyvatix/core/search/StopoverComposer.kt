package ru.cyvatix.core.search

import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.Stopover

/**
 * Builds the stopovers of a segment with the country and transit visa data of the airport where
 * each stopover happens.
 */
class StopoverComposer {

    /**
     * n flights give n−1 stopovers; a segment with one flight or none gets an empty list.
     */
    fun buildStopoversForSegment(
        segment: ProposalSegment,
        airports: Map<String, AirportData>
    ): List<Stopover> =
        segment.flights.zipWithNext { prev, next ->
            val airport = airports[prev.arrival]
            // The stopover is at the previous flight's arrival airport. An airport missing from
            // the map gives an empty country code and no visa requirement.
            Stopover(
                prevFlight = prev,
                nextFlight = next,
                countryCode = airport?.countryCode.orEmpty(),
                isVisaRequired = airport?.isVisaRequired == true
            )
        }
}
