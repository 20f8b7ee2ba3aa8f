/*
 * Supplies ticket-details data for a ticket opened from live search results. The proposal and its
 * agency list come from a ticket storage seeded with the ticket id at construction. Airports,
 * airlines, gates, search id and filtered proposals are read from the current search data, and
 * search params come from their own repository. When search data is absent, lookups fall back to
 * empty maps or an empty string rather than failing.
 */
package ru.cyvatix.screen.ticketdetails.interactor.dataprovider

import javax.inject.Inject

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.ticketdetails.currentGateKeyAndTerms
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams

class SearchResultTicketDetailsDataProvider @Inject constructor(private val proposalTicketStorage: ProposalTicketStorage,
                                                                private val searchDataRepository: SearchDataRepository,
                                                                private val searchParamsRepository: SearchParamsRepository,
                                                                ticketParams: TicketDetailsParams) : TicketDetailsDataProvider {

    init {
        // The storage must be initialised with the ticket id before getProposal or getAgencies
        // read from it; doing it in init guarantees this for every instance.
        proposalTicketStorage.init(ticketParams.ticketId)
    }

    override fun getProposal(): Proposal = proposalTicketStorage.getProposal()

    override fun agencyName(proposal: Proposal, baggageUpsellEnabled: Boolean): String {
        // Takes the gate key, the first element of the pair chosen by currentGateKeyAndTerms from
        // the storage's agency list, and looks up its label. Any null along the chain, such as
        // missing search data or an unknown gate key, yields "".
        return searchDataRepository.getSearchData()?.gatesInfo?.get(currentGateKeyAndTerms(proposal, baggageUpsellEnabled, getAgencies(proposal)).first)?.label ?: ""
    }

    override fun getAgencies(proposal: Proposal): List<String> = proposalTicketStorage.getAgencies(proposal)

    /**
     * The proposal argument is not used; the repository's filtered list is returned as it stands.
     */
    override fun filteredProposals(proposal: Proposal): List<Proposal> = searchDataRepository.getFilteredProposals()

    override fun airports(proposal: Proposal): Map<String, AirportData> = searchDataRepository.getSearchData()?.airports ?: emptyMap()

    override fun airlines(): Map<String, AirlineData> = searchDataRepository.getSearchData()?.airlines ?: emptyMap()

    override fun gatesInfo(): Map<String, GateData> = searchDataRepository.getSearchData()?.gatesInfo ?: emptyMap()

    override fun searchId(): String = searchDataRepository.getSearchData()?.searchId ?: ""

    override fun searchParams(): SearchParams = searchParamsRepository.getSearchParams()
}
