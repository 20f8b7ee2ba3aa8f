/*
 * Keeps one mutable ResultsStatsData record and turns it into tracker events. Callers fill the
 * record in place and then call sendTicketOpen. That method flattens the record into named custom
 * params and adds request-source params. It then adds either filter and sorting params or a
 * favourite marker. It tracks TicketOpen and, when search params are stored, ContentView.
 * sendAdView and sendAdClick fire events without params.
 */
package ru.cyvatix.screen.results.stats

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import javax.inject.Inject
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.search.stats.SearchStatistics
import ru.cyvatix.statistics.StatsConverters

class ResultsStatistics @Inject constructor(
    private val statisticsMapper: StatisticsMapper,
    private val statisticsTracker: StatisticsTracker,
    private val searchStatistics: SearchStatistics
) {

    /**
     * Only this class can replace the instance, so callers change its fields in place. A field not
     * set again keeps its earlier value for the next event.
     */
    var resultsStatsData: ResultsStatsData = ResultsStatsData()
        private set

    fun sendTicketOpen() {
        // Where keys repeat across the + chain, the right-hand map wins. The favourites or filter
        // params are added last.
        val params = mapOf(
            "Airline" to resultsStatsData.airline,
            "Price" to resultsStatsData.price,
            "Airports" to resultsStatsData.airports,
            "Search route" to resultsStatsData.searchRoute,
            "Flight Duration" to resultsStatsData.flightDuration,
            "Num Connections" to resultsStatsData.numConnections,
            "Codeshare" to resultsStatsData.codeShare,
            "Upsell" to resultsStatsData.ticketUpsellPriceDiff,
            "Referring Screen" to resultsStatsData.referringScreen,
            "Ticket Aircraft Info" to resultsStatsData.aircraftStatus,
            "Ticket Aircraft IATA Fails" to resultsStatsData.aircraftFailedIatas,
            "Ticket Baggage Default" to resultsStatsData.baggageDefault,
            "Ticket Baggage Available" to resultsStatsData.baggageAvailable,
            "Ticket Upsell Baggage" to resultsStatsData.baggageUpsell,
            "Ticket Upsell Baggage Price" to resultsStatsData.baggageUpsellPrice,
            "Badges" to resultsStatsData.badges,
            "Ticket Layover Overday" to resultsStatsData.hasSightseeingLayover
        ) + searchStatistics.getRequestSourceParams() + notFavouritesParams()
        // Each String key is wrapped as a CustomParam, and null values are passed through as they
        // are.
        statisticsTracker.trackEvent(StatisticsEvent.TicketOpen, params.mapKeys { StatisticsParam.CustomParam(it.key) })
        val searchParams = resultsStatsData.searchParams
        // ContentView is skipped while no search params have been stored in the record.
        if (searchParams != null) {
            statisticsTracker.trackEvent(StatisticsEvent.ContentView, statisticsMapper.mapSearchParams(
                searchParams))
        }
    }

    fun sendAdView() {
        statisticsTracker.trackEvent(StatisticsEvent.AdView)
    }

    fun sendAdClick() {
        statisticsTracker.trackEvent(StatisticsEvent.AdClick)
    }

    private fun notFavouritesParams(): Map<String, Any?> {
        // "Num Filters Applied" is null, not zero, when no filter list was set.
        return if (!resultsStatsData.fromFavourites) {
            mapOf(
                "Filter Applied" to resultsStatsData.filterApplied,
                "Num Filters Applied" to resultsStatsData.filterApplied?.size,
                "Index number" to resultsStatsData.indexNumber,
                "Type" to resultsStatsData.types,
                "Sorting" to StatsConverters.SortingTypeConverter.convert(resultsStatsData.sorting)
            )
        } else {
            // For tickets from favourites, only "Type" is added, so filter, index and sorting
            // values are left out of the event.
            mapOf(
                "Type" to listOf("favourite")
            )
        }
    }
}
