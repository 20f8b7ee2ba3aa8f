/*
 * Collects and sends analytics for the ticket details screen. The upsell path looks up both
 * proposals by hash and derives a USD price difference. It then fills the shared results stats
 * object with the target proposal's attributes, copies baggage fields into persistent data, and
 * hands the ticket types on before sending the ticket-open event. The purchase paths build
 * BoughtTicketParams, either from the stored proposal and current search data or from a
 * subscription, and pass them to the browser statistics interactor. The other methods forward
 * single events to the tracker, and flightDetailsShown is cleared on construction and set when
 * segment details open.
 */
package ru.cyvatix.screen.ticketdetails.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsTracker
import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.screen.purchase_browser.statistics.model.BoughtTicketParams
import ru.cyvatix.screen.results.stats.ResultsStatistics
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.statistics.StatsConverters
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.codeshare

class TicketStatisticsInteractor @Inject constructor(
    private val statisticsTracker: StatisticsTracker,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val resultsStatistics: ResultsStatistics,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchDataRepository: SearchDataRepository,
    private val subscriptionsHandler: SubscriptionsDBHandler,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val filtersStatsPersistentData: FiltersStatsPersistentData,
    private val browserStatisticsInteractor: BrowserStatisticsInteractor,
    private val planesRepository: PlanesRepository,
    private val badgesRepository: ClientBadgesRepository,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker
) {

    /**
     * The flag sits in shared persistent data, so each new instance starts with it cleared until
     * sendFlightInfoOpenedEvent sets it.
     */
    init {
        resultsStatsPersistentData.flightDetailsShown = false
    }

    fun setSaleUpClicked(currentProposalId: String, targetProposalId: String) {
        // If either hash has no matching proposal, the method returns before any stats are written
        // or sent.
        val flight = searchDataRepository.getProposalByHash(currentProposalId) ?: return
        val upsell = searchDataRepository.getProposalByHash(targetProposalId) ?: return

        // The difference is target minus current: a current price of 10000 and an upsell price of
        // 12500 give 2500 before conversion, and a cheaper upsell gives a negative value. The
        // result is nullable.
        val upsellPriceDiffInUsd =
            calculatePriceDifferenceInUsd(flight.getTotalPriceWithFilters(), upsell.getTotalPriceWithFilters())

        // The same value is also written to statsData further down, so both stores hold it.
        resultsStatsPersistentData.ticketUpsellPriceDiff = upsellPriceDiffInUsd

        val searchParams = searchParamsRepository.getSearchParams()
        val searchData = searchDataRepository.getSearchData()
        val statsData = resultsStatistics.resultsStatsData
        // These fields describe the upsell proposal, while the badges below are taken from the
        // current flight.
        statsData.setAirline(searchData?.getAirlines(), upsell.getValidatingCarrier())
        statsData.price = upsell.getBestPrice()
        statsData.filterApplied = filtersStatsPersistentData.appliedFilters
        statsData.airports = upsell.getSegmentsAirports().flatten()
        statsData.setSearchRoute(searchParams)
        statsData.flightDuration = DateUtils.convertMinutesToHMString(upsell.getDurationInMinutes())
        statsData.setNumConnections(upsell)
        // Replaces any earlier types with the single value "sale up".
        statsData.types = listOf("sale up")
        statsData.sorting = searchDataRepository.sortingType
        statsData.codeShare = upsell.codeshare()
        statsData.ticketUpsellPriceDiff = upsellPriceDiffInUsd
        statsData.referringScreen = "ticket upsell"
        statsData.setAircraftsCoverage(upsell.allFlights, planesRepository.aircrafts.keys)
        statsData.setBaggageUpsellFeatureData(
            upsell,
            baggageInfoRepository.isBaggageInfoAvailable(),
            searchDataRepository.getSearchData()?.gatesInfo ?: mapOf()
        )
        // These copies must come after setBaggageUpsellFeatureData, which fills the statsData
        // baggage fields they read.
        resultsStatsPersistentData.baggageDefault = statsData.baggageDefault
        resultsStatsPersistentData.baggageAvailable = statsData.baggageAvailable
        resultsStatsPersistentData.baggageUpsell = statsData.baggageUpsell
        resultsStatsPersistentData.baggageUpsellPrice = statsData.baggageUpsellPrice
        // Only the first badge is converted and wrapped in a one-element list. With no badges the
        // value is null.
        statsData.badges = (
            badgesRepository.allBadgesOf(flight).firstOrNull()
                ?.let { StatsConverters.BadgeConverter.convert(it) }
                ?.let { listOf(it) }
        )
        statsData.searchParams = searchParams
        statsData.hasSightseeingLayover = sightseeingLayoverChecker.hasSightseeingLayover(
            upsell,
            searchParamsRepository.departureCountry
        )

        // Reads types back through resultsStatistics.resultsStatsData, the same object as
        // statsData, and passes them on before the open event is sent.
        browserStatisticsInteractor.fillSelectedTicketTypes(resultsStatistics.resultsStatsData.types)
        resultsStatistics.sendTicketOpen()
    }

    /**
     * Uses the proposal held in proposalTicketStorage. requireNotNull throws
     * IllegalArgumentException when there is no search data.
     */
    fun saveBoughtTicketStatsParams(gateKey: String, termsKey: String?, baggageFromUpsell: Boolean) {
        val currentProposal = proposalTicketStorage.getProposal()
        val searchData = requireNotNull(searchDataRepository.getSearchData()) {
            "SearchData is null"
        }

        browserStatisticsInteractor.fillBuyStatisticsPersistentData(
            BoughtTicketParams(
                currentProposal,
                searchParamsRepository.getSearchParams(),
                gateKey,
                searchData.getAirlines(),
                searchData.gatesInfo,
                termsKey,
                searchData.getSearchId(),
                baggageFromUpsell
            )
        )
    }

    /**
     * Subscription variant: airlines and gates come from the subscriptions handler, and
     * searchParams and searchId become null when ticketSubscription is null.
     */
    fun saveBoughtTicketStatsParams(
        proposal: Proposal?,
        ticketSubscription: TicketSubscriptionDBData?,
        gateKey: String,
        termsKey: String?,
        baggageFromUpsell: Boolean
    ) {
        // Throws IllegalStateException when proposal is null, so nothing reaches the browser
        // interactor.
        checkNotNull(proposal) {
            "Proposal should be not null"
        }
        browserStatisticsInteractor.fillBuyStatisticsPersistentData(
            BoughtTicketParams(
                proposal,
                ticketSubscription?.searchParams,
                gateKey,
                subscriptionsHandler.getAirlines(),
                subscriptionsHandler.getGates(),
                termsKey,
                ticketSubscription?.searchId,
                baggageFromUpsell
            )
        )
    }

    fun sendTicketOutdated() {
        browserStatisticsInteractor.trackTicketOutdated()
    }

    /**
     * Sends the segment-open event and then marks the flag that the constructor reset.
     */
    fun sendFlightInfoOpenedEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.TicketSegmentOpen)
        resultsStatsPersistentData.flightDetailsShown = true
    }

    fun sendTicketClose() {
        statisticsTracker.trackEvent(StatisticsEvent.TicketClose)
    }

    fun sendAdView() {
        statisticsTracker.trackEvent(StatisticsEvent.AdView)
    }

    fun sendAdClick() {
        statisticsTracker.trackEvent(StatisticsEvent.AdClick)
    }

    fun sendNoConnection() {
        statisticsTracker.trackEvent(StatisticsEvent.ErrorConnection)
    }

    /**
     * Subtracts the prices before conversion, so the sign shows whether the target costs more than
     * the current proposal.
     */
    private fun calculatePriceDifferenceInUsd(currentPrice: Long, targetPrice: Long): Long? {
        return PriceUtil.convertPriceToUsd(targetPrice - currentPrice)
    }
}
