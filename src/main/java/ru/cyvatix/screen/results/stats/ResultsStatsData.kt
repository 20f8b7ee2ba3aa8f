/*
 * Holds the analytics values that describe one proposal on the results screen. Most fields are
 * plain properties set by callers. The setter methods derive the rest from a Proposal, an airline
 * map, search params, a set of known aircraft or gate data. airline, numConnections and
 * searchRoute can only be written through their methods. Until a value is set, each field keeps
 * its default of null, false or zero.
 */
package ru.cyvatix.screen.results.stats

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.screen.ticketdetails.buildExperimentalBaggageSaleUpItem
import ru.cyvatix.screen.ticketdetails.getBaggageUpsellPrice
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBaggageUpsellItem
import ru.cyvatix.sort.SortFactory
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.SearchParamsUtils

class ResultsStatsData {
    var price: Long = 0
    var airline: String? = null
        private set
    var baggageDefault: String? = null
    var baggageAvailable: String? = null
    var baggageUpsell: Boolean? = null
    var baggageUpsellPrice: Long? = null
    var ticketUpsellPriceDiff: Long? = null
    var fromFavourites = false
    var hasSightseeingLayover = false
    var types: List<String>? = null
    var indexNumber: Int? = null
    var referringScreen: String? = null
    var numConnections = 0
        private set
    var searchRoute: List<String>? = null
        private set
    var airports: List<String>? = null
    var searchParams: SearchParams? = null
    var sorting: SortFactory.Type? = null
    var filterApplied: List<String>? = null
    var codeShare = false
    var aircraftStatus: String? = null
    var aircraftFailedIatas: List<String>? = null
    var flightDuration: String? = null
    var badges: Collection<String>? = null

    fun setNumConnections(proposal: Proposal) {
        // Each segment with n flights adds n-1 connections, so 5 flights over 2 segments gives 3.
        numConnections = proposal.allFlights.size - proposal.segments.size
    }

    fun setAirline(airlines: Map<String, AirlineData>?, validatingCarrier: String) {
        // Falls back to the raw carrier code when the map is null, has no entry for it, or the
        // entry has no name.
        airline = airlines?.get(validatingCarrier)?.name ?: validatingCarrier
    }

    fun setSearchRoute(searchParams: SearchParams) {
        searchRoute = SearchParamsUtils.getSearchRouteList(searchParams)
    }

    fun setAircraftsCoverage(allFlights: List<Flight>, knownAircrafts: Set<String>) {
        // A flight counts as uncovered when it has no equipment code or its code is not in
        // knownAircrafts.
        val filteredFlights = allFlights.filter { flight -> flight.equipment.let { it == null || !knownAircrafts.contains(it) } }
        // With no flights, aircraftStatus and aircraftFailedIatas keep whatever values they held
        // before.
        if (allFlights.isNotEmpty()) {
            // For 3 flights: 0 uncovered gives "full", 1 gives "partly", 3 gives "none".
            aircraftStatus = when {
                filteredFlights.isEmpty() -> "full"
                filteredFlights.size < allFlights.size -> "partly"
                filteredFlights.size == allFlights.size -> "none"
                else -> null
            }
            // Flights without equipment are dropped here, so the list can be null even when the
            // status is "none".
            aircraftFailedIatas = filteredFlights
                .mapNotNull { it.equipment }
                .ifEmpty { null }
        }
    }

    fun setBaggageUpsellFeatureData(
        proposal: Proposal,
        baggageInfoAvailable: Boolean,
        gatesInfo: Map<String, GateData>
    ) {
        // Lazy, so sortedAgencyCodes runs only when baggageInfoAvailable is true, because && stops
        // early.
        val agencyCodes by lazy { proposal.sortedAgencyCodes(gatesInfo) }
        if (baggageInfoAvailable && agencyCodes.isNotEmpty()) {
            val baggageUpsellItem = buildExperimentalBaggageSaleUpItem(proposal, agencyCodes, false)
            baggageDefault = when (baggageUpsellItem?.baggageState) {
                is TicketDetailsBaggageUpsellItem.BaggageState.Included -> "true"
                is TicketDetailsBaggageUpsellItem.BaggageState.NotIncluded -> "false"
                else -> "unknown"
            }
            val terms = proposal.terms
            val allTerms = mutableListOf<Terms>()
            // Merges the inner Terms maps of every entry into one flat list.
            terms.forEach { (_, value) -> allTerms.addAll(value.values) }
            val hasIncludedBaggage =
                allTerms.any { it.baggageInfo?.baggageInfo?.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED }
            // True also when there are no terms at all
            val hasNotIncludedBaggage =
                allTerms.all { it.baggageInfo?.baggageInfo?.bagsType == BaggageInfo.Type.BAGGAGE_NOT_INCLUDED }
            // One included term is enough for "true". A mix of not-included terms with terms of
            // other or missing types gives "unknown".
            baggageAvailable = when {
                hasIncludedBaggage -> "true"
                hasNotIncludedBaggage -> "false"
                else -> "unknown"
            }
            val baggageUpsellPriceInUsd = getBaggageUpsellPrice(proposal, agencyCodes)?.let {
                PriceUtil.convertPriceToUsd(it)
            }
            baggageUpsell = baggageUpsellItem?.upsellState is TicketDetailsBaggageUpsellItem.UpsellState.Available
            // The price is converted to USD, but it is kept only when the upsell state is
            // Available.
            baggageUpsellPrice = if (baggageUpsell == true) baggageUpsellPriceInUsd else null
        } else {
            // baggageUpsellPrice is not reset here, so it keeps any earlier value.
            baggageAvailable = "disabled"
            baggageDefault = "disabled"
            baggageUpsell = false
        }
    }
}
