/*
 * Holds one Proposal, found by its sign among the search repository's filtered results, plus its
 * sorted agency codes. init must run before getProposal, which otherwise throws.
 */
package ru.cyvatix.repositories.ticketdetails

import javax.inject.Inject

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.repositories.searching.SearchDataRepository

/**
 * Use [TicketDetailsDataProvider] instead
 */
@MvpScope
@Deprecated(message = "Use TicketDetailsDataProvider instead")
class ProposalTicketStorage @Inject constructor(private val searchDataRepository: SearchDataRepository) {

    private var proposal: Proposal? = null
    private var agencies: List<String>? = null

    fun init(proposalId: String) {
        // Repeated calls with the already loaded sign skip the lookup.
        if (proposalId == proposal?.sign) {
            return
        }
        // Ends up null when there are no filter results or no proposal matches, so a later
        // getProposal throws.
        proposal = searchDataRepository.filtersResult
                ?.proposals
                ?.firstOrNull { it.sign == proposalId }
    }

    fun getProposal(): Proposal {
        return proposal ?: error("Proposal is null!")
    }

    fun getAgencies(proposal: Proposal): List<String> {
        val gates = searchDataRepository.searchData?.gatesInfo ?: mapOf()
        // Codes are computed on the first call and then returned as is, whatever proposal is
        // passed later.
        return agencies ?: proposal.sortedAgencyCodes(gates).also { agencies = it }
    }
}
