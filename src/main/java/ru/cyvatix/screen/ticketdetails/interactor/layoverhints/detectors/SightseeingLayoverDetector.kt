/*
 * Decides whether a layover suits sightseeing using the stopover, the whole current proposal and
 * the country of the trip's first departure airport, returning SIGHTSEEING_LAYOVER or null.
 */
package ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Stopover
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHint
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintDetector
import ru.cyvatix.search.layover.SightseeingLayoverChecker

class SightseeingLayoverDetector @Inject constructor(
    private val placesRepository: PlacesRepository,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val ticketDetailsDataProvider: TicketDetailsDataProvider
) : LayoverHintDetector {

    override fun detect(stopover: Stopover): LayoverHint? {
        val proposal = ticketDetailsDataProvider.getProposal()
        // Origin is taken from the first flight of the proposal; with no flights the IATA code
        // becomes empty.
        val departureIata = proposal.allFlights.firstOrNull()?.departure.orEmpty()
        // A synchronous repository lookup on the calling thread, repeated for every stopover this
        // detector checks.
        val countryCode = placesRepository.getPlaceForIataSync(departureIata).countryCode.orEmpty()
        return when {
            sightseeingLayoverChecker.isSightseeing(stopover, proposal, countryCode) -> {
                LayoverHint.SIGHTSEEING_LAYOVER
            }
            else -> null
        }
    }
}
