/*
 * Builds a SegmentViewModel from a search segment. mapFrom walks the flights in order, summing air
 * time and layovers, and calls buildStopOver for each pair of neighbouring flights. buildStopOver
 * flags a change of codes, and uses OvernightStopoverChecker and a 60 minute threshold to flag an
 * overnight or short layover.
 */
package ru.cyvatix.screen.results.viewmodel

import javax.inject.Inject

import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel.StopOver.WarningState.HIGH_IMPORTANCE
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel.StopOver.WarningState.NONE
import ru.cyvatix.search.layover.OvernightStopoverChecker

class SegmentViewModelBuilder @Inject constructor(
    private val placesRepository: PlacesRepository,
    private val overnightStopoverChecker: OvernightStopoverChecker
) {

    /**
     * Needs at least one flight, since first() throws on an empty list; n flights give n-1
     * stopovers.
     */
    fun mapFrom(segment: ProposalSegment): SegmentViewModel {
        val flights = segment.flights
        val firstFlight = flights.first()
        val lastFlight = flights.last()
        val stopovers = mutableListOf<SegmentViewModel.StopOver>()

        var totalDuration = 0
        flights.forEachIndexed { index, flight ->
            totalDuration += flight.duration

            // The first flight's delay is skipped, so only layovers between flights are added;
            // flights of 120 and 90 minutes with a 45 minute delay total 255.
            if (index > 0) {
                totalDuration += flight.delay
            }

            if (index != flights.size - 1) {
                val nextFlight = flights[index + 1]
                stopovers += buildStopOver(flight, nextFlight)
            }
        }

        return SegmentViewModel(
            departureIata = firstFlight.departure,
            arrivalIata = lastFlight.arrival,
            departureDate = firstFlight.departureDate,
            departureTime = firstFlight.localDepartureTimestamp * 1000,
            arrivalTime = lastFlight.localArrivalTimestamp * 1000,
            durationInMin = totalDuration,
            stopOvers = stopovers
        )
    }

    private fun buildStopOver(flight: Flight, nextFlight: Flight): SegmentViewModel.StopOver {
        // When the arrival and next departure codes differ, the stop shows the city code, or the
        // arrival code if the repository has no city code.
        val isTerminalChanged = flight.arrival != nextFlight.departure
        val isOvernight = overnightStopoverChecker.isOvernight(flight, nextFlight)
        // The check is strictly less than: a 59 minute layover is flagged and a 60 minute one is
        // not.
        val isShortStopover = nextFlight.delay < SHORT_STOPOVER_DURATION

        val iata = if (isTerminalChanged) {
            placesRepository.getAirportOrStationForIataSync(flight.arrival).cityCode ?: flight.arrival
        } else {
            flight.arrival
        }

        return SegmentViewModel.StopOver(
            iata = iata,
            durationInMin = nextFlight.delay,
            iataWarningState = if (isTerminalChanged) HIGH_IMPORTANCE else NONE,
            durationWarningState = if (isOvernight || isShortStopover) HIGH_IMPORTANCE else NONE
        )
    }

    companion object {
        const val SHORT_STOPOVER_DURATION = 60
    }
}
