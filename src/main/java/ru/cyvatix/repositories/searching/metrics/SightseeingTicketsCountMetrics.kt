/*
 * Counts the recorded proposals that the layover checker reports as having a sightseeing layover,
 * judged against the departure country held by the search params repository.
 */
package ru.cyvatix.repositories.searching.metrics

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.search.layover.SightseeingLayoverChecker

class SightseeingTicketsCountMetrics(
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val searchParamsRepository: SearchParamsRepository
) : Metrics<Proposal, Int> {

    private var sightseeingTicketsCount: Int = 0

    override fun record(data: Proposal) {
        // The departure country is read again on each call rather than stored once.
        if (sightseeingLayoverChecker.hasSightseeingLayover(data, searchParamsRepository.departureCountry)) {
            sightseeingTicketsCount++
        }
    }

    override fun get(): Int = sightseeingTicketsCount
}
