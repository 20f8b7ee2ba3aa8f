package ru.cyvatix.screen.ticketdetails.interactor

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/**
 * Where the ticket details screen reads its ticket and the search data around it: the live search
 * results, or a stored ticket subscription.
 */
interface TicketDetailsDataProvider {

    /**
     * Takes no argument: the provider already knows its ticket, from TicketDetailsParams or the
     * subscription id.
     */
    fun getProposal(): Proposal

    fun agencyName(proposal: Proposal, baggageUpsellEnabled: Boolean): String

    fun getAgencies(proposal: Proposal): List<String>

    fun filteredProposals(proposal: Proposal): List<Proposal>

    fun airports(proposal: Proposal): Map<String, AirportData>

    fun airlines(): Map<String, AirlineData>

    fun gatesInfo(): Map<String, GateData>

    fun searchId(): String

    fun searchParams(): SearchParams
}
