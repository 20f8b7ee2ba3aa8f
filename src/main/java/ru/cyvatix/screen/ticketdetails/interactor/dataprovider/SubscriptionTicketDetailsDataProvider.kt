/*
 * Supplies ticket-details data for a ticket saved in the subscriptions database, keyed by the
 * injected ticket id. Proposal, search id and search params are re-read from the stored ticket on
 * each call; getProposal and searchParams throw via checkNotNull when their value is absent. Gates
 * and airlines come from the handler's stored maps. With no search data available, airports are
 * rebuilt from the proposal's flights through the places repository, and filteredProposals is
 * always empty.
 */
package ru.cyvatix.screen.ticketdetails.interactor.dataprovider

import javax.inject.Inject

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.ticketdetails.getCheapestGateAndTermsWithBaggage
import ru.cyvatix.screen.ticketdetails.di.SubscriptionTicketId
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.interactor.exception.TicketDataIsNullException
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

class SubscriptionTicketDetailsDataProvider @Inject constructor(private val subscriptionsDBHandler: SubscriptionsDBHandler,
                                                                private val placesRepository: PlacesRepository,
                                                                @SubscriptionTicketId
                                                                private val ticketId: String) : TicketDetailsDataProvider {

    override fun getProposal(): Proposal =
            checkNotNull(subscriptionsDBHandler.getTicket(ticketId)?.proposal) {
                "Proposal is null!"
            }

    override fun agencyName(proposal: Proposal, baggageUpsellEnabled: Boolean): String {
        // Only the gate key is destructured from the pair; a missing label gives "". The private
        // helper below can throw TicketDataIsNullException when the ticket or its proposal is
        // missing.
        return currentGateKeyAndTerms(ticketId, baggageUpsellEnabled)?.let { (gateKey) ->
            subscriptionsDBHandler.gates?.get(gateKey)?.label
        } ?: ""
    }

    /**
     * Agency codes are ordered using the stored gates map, with an absent map treated as empty.
     */
    override fun getAgencies(proposal: Proposal): List<String> = proposal.sortedAgencyCodes(subscriptionsDBHandler.gates ?: emptyMap())

    override fun filteredProposals(proposal: Proposal): List<Proposal> = emptyList()

    override fun airports(proposal: Proposal): Map<String, AirportData> {
        // Builds a fresh map on each call, keyed by IATA code. An airport seen twice, for example
        // arriving on one flight and departing on the next, is looked up again and overwrites its
        // own entry.
        return hashMapOf<String, AirportData>().also { airportsMap ->
            proposal.segments.flatMap { it.flights }.forEach { flight ->
                airportsMap.addAirportDataToMap(flight.arrival)
                airportsMap.addAirportDataToMap(flight.departure)
            }
        }
    }

    override fun airlines(): Map<String, AirlineData> = subscriptionsDBHandler.airlines ?: emptyMap()

    override fun gatesInfo(): Map<String, GateData> = subscriptionsDBHandler.gates ?: emptyMap()

    override fun searchId(): String = subscriptionsDBHandler.getTicket(ticketId)?.searchId ?: ""

    override fun searchParams(): SearchParams =
            checkNotNull(subscriptionsDBHandler.getTicket(ticketId)?.searchParams) {
                "SearchParams is null!"
            }

    private fun MutableMap<String, AirportData>.addAirportDataToMap(iata: String) {
        // Tries an airport or station first and falls back to a searchable city when that result
        // is empty; if both are empty, nothing is added.
        val airportOrStation = placesRepository.getAirportOrStationForIataSync(iata).run {
            if (isEmpty()) placesRepository.getCityForIataInSearchableSync(iata)
            else this
        }
        if (airportOrStation.isEmpty()) {
            return
        }
        // Codes whose place cannot be converted to AirportData are skipped.
        airportOrStation.toAirportData()?.let { airportData ->
            put(iata, airportData)
        }
    }

    // Returns the gate code and terms key of the gate to show for the stored ticket
    private fun currentGateKeyAndTerms(ticketId: String?, baggageUpsellEnabled: Boolean): Pair<String, String?>? =
            if (baggageUpsellEnabled) {
                // With baggage upsell, picks the cheapest gate and terms with baggage among the
                // proposal's agencies. A null result fails checkNotNull, and a missing ticket or
                // proposal throws TicketDataIsNullException.
                getDbTicket(ticketId)?.proposal?.run {
                    checkNotNull(getCheapestGateAndTermsWithBaggage(terms, getAgencies(this))) {
                        "cheapestTermWithBaggagePrice can't be null"
                    }
                } ?: throw TicketDataIsNullException
            } else {
                val proposal = getDbTicket(ticketId)?.proposal ?: throw TicketDataIsNullException
                // Without upsell, uses the first agency in sorted order and the first terms key of
                // its filtered native prices. The result is null when there are no agencies, and
                // the terms key is null when the gate has no price entry.
                getAgencies(proposal).firstOrNull()?.let { gateCode ->
                    Pair(gateCode, proposal.filteredNativePrices[gateCode]?.keys?.first())
                }
            }

    /**
     * A null ticketId yields null without querying the handler.
     */
    private fun getDbTicket(ticketId: String?): TicketSubscriptionDBData? =
            ticketId?.let { subscriptionsDBHandler.getTicket(ticketId) }
}
