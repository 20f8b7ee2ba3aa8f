/*
 * Builds the screen model for a Sapsan ticket from the latest search results and exposes the
 * search-related actions the presenter needs. Its proposals are read from the filtered search
 * results and kept only where the validating carrier matches the Sapsan carrier code from remote
 * config. That list is computed once per instance and reused on every later load. A model has a
 * flight item for the chosen proposal followed by one variant row per Sapsan proposal, with the
 * row whose sign equals the ticket hash marked selected.
 */
package ru.cyvatix.screen.sapsan_ticket

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.sapsan_ticket.model.SapsanVariantItem
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel
import ru.cyvatix.screen.ticketdetails.interactor.TicketItemsBuilder
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.search.SearchManager

class SapsanTrainInteractor @Inject constructor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val searchManager: SearchManager,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val ticketItemsBuilder: TicketItemsBuilder
) {

    /**
     * Holds the filtered proposal list after the first load; the shown code never clears it, so
     * restartSearch does not refresh it.
     */
    private var sapsanProposals: List<Proposal>? = null

    fun loadSapsanViewModel(ticketHash: String): Single<SapsanViewModel> {
        return Single
            .fromCallable {
                loadSapsanViewModelSync()
                sapsanProposals!!
            }
            .map { composeViewModel(it, ticketHash) }
    }

    fun setProposalId(proposalId: String) {
        proposalTicketStorage.init(proposalId)
    }

    fun restartSearch() {
        searchManager.prepareAndStartSearch(searchParamsRepository.searchParams, SearchSource.SearchForm)
    }

    fun getSharingInfo(): TicketSharingInteractor.TicketSharingInfo {
        return TicketSharingInteractor.TicketSharingInfo(
            proposalTicketStorage.getProposal(),
            searchParamsRepository.searchParams,
            searchParamsRepository.searchTimeOfLastSearch,
            searchDataRepository.searchData?.airlines ?: emptyMap(),
            "ticket"
        )
    }

    private fun loadSapsanViewModelSync() {
        if (sapsanProposals == null) {
            // For example, with five filtered proposals of which two carry the Sapsan carrier
            // code, only those two are kept.
            sapsanProposals = searchDataRepository.filteredProposals.filter {
                it.validatingCarrier == remoteConfigRepository.sapsanCarrierIata()
            }
        }
    }

    private fun composeViewModel(sapsanProposals: List<Proposal>, ticketHash: String): SapsanViewModel {
        // If no proposal has this hash, or there is no search data, the model has no items and its
        // price falls back to 0.
        val proposal = sapsanProposals.firstOrNull { it.sign == ticketHash }
        val searchData = searchDataRepository.searchData
        val items: MutableList<TicketDetailsItem> = mutableListOf()

        if (proposal != null && searchData != null) {
            // first() throws NoSuchElementException if the proposal has no flights; the variant
            // rows below rely on the same thing.
            val flight = proposal.allFlights.first()
            val baggage = baggageInfo(proposal)
            items.add(ticketItemsBuilder.sapsanFlightItem(flight, baggage, searchData.airlines, searchData.airports, 0, 0))
            // With three Sapsan proposals and a hash equal to the second one's sign, items holds
            // four entries: the flight item, then three variants with only the second selected.
            items.addAll(sapsanProposals.map {
                val firstFlight = it.allFlights.first()
                SapsanVariantItem(
                    ticketHash = it.sign,
                    departureTime = firstFlight.departureTime,
                    arrivalTime = firstFlight.arrivalTime,
                    durationInMinutes = firstFlight.duration,
                    price = it.bestPrice,
                    passengersCount = searchParamsRepository.passengersCount,
                    selected = it.sign == ticketHash
                )
            })
        }

        return SapsanViewModel(
            items = items,
            price = proposal?.bestPrice ?: 0,
            passengersCount = searchParamsRepository.passengersCount
        )
    }

    private fun baggageInfo(proposal: Proposal): BaggageInfo? {
        val searchData = searchDataRepository.searchData
        // Yields null when there is no search data, no airline rules, or no rule for the
        // proposal's validating carrier; otherwise the parsed handbag and baggage data.
        searchData?.airlineRules?.let {
            return it[proposal.validatingCarrier]?.run {
                BaggageParser.parseBaggageData(this.handbags, this.baggage, this.isRelative)
            }
        } ?: return null
    }
}
