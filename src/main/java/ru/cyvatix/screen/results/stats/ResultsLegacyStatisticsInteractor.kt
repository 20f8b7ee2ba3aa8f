/*
 * Reports a ticket opening to the GTM manager, passing the current search parameters and a count
 * taken from the proposal's first segment.
 */
package ru.cyvatix.screen.results.stats

import javax.inject.Inject
import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchParamsRepository

class ResultsLegacyStatisticsInteractor @Inject constructor(
    private val searchParamsRepository: SearchParamsRepository,
    private val gtmManager: GtmManager
) {

    fun sendStatsTicketOpenedEvent(proposal: Proposal) {
        val searchParams = searchParamsRepository.searchParams
        // The count is the number of flights in segment 0 minus one, sent as text, so three
        // flights give "2".
        gtmManager.pushTicketDetailsEvent(searchParams, (proposal.getSegmentFlights(0).size - 1).toString(), false)
    }

}
