/*
 * Turns purchase browser statistics events into tracker calls. sendEvent dispatches the four
 * AsStatisticsEvent cases to private senders. Each sender merges parameter maps from
 * browserStatisticsData, persisted buy data and search statistics, then wraps every key in
 * StatisticsParam.CustomParam before tracking. browserStatisticsData is a mutable public holder,
 * so whatever values it holds when an event is sent become that event's parameters.
 */
package ru.cyvatix.screen.purchase_browser.statistics

import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker

import javax.inject.Inject

import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.screen.purchase.toParamsMap
import ru.cyvatix.search.stats.SearchStatistics
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.event.AsStatisticsEvent

class BrowserStatistics @Inject constructor(
    private val buyStatisticsPersistentData: BuyStatisticsPersistentData,
    private val searchStatistics: SearchStatistics,
    private val statisticsMapper: StatisticsMapper,
    private val statisticsTracker: StatisticsTracker
) : Statistics {

    val browserStatisticsData = BrowserStatisticsData()

    override fun <S : StatisticsEvent> sendEvent(event: S) {
        // An event of any other type matches no branch and is dropped without tracking anything.
        when (event) {
            is AsStatisticsEvent.BuyTicketClicked -> {
                sendOnBuyTicketClicked()
            }

            is AsStatisticsEvent.BuyTicketSuccess -> {
                sendOnBuyTicketLoaded()
            }

            is AsStatisticsEvent.BrowserClosed -> {
                sendOnBrowserClosed(count = event.count, duration = event.duration)
            }

            is AsStatisticsEvent.BrowserWebViewEvent -> {
                sendBrowserWebViewEvent(event.name, event.params)
            }
        }
    }

    private fun sendBrowserWebViewEvent(name: String, params: Map<String, *>) {
        // filterValues removes null entries, so the cast to Map<String, Any> holds. For example, a
        // map of "a" to 1 and "b" to null is sent as just "a" to 1.
        @Suppress("UNCHECKED_CAST")
        val event = cyvatix.common.statistics.api.StatisticsEvent.WebViewEvent(name, params.filterValues { it != null } as Map<String, Any>)
        statisticsTracker.trackEvent(event)
    }

    private fun sendOnBrowserClosed(count: Int, duration: Long) {
        val params = prepareBrowserClosedParams(count = count, duration = duration)
        val event = cyvatix.common.statistics.api.StatisticsEvent.TicketCheckoutClose
        // Only the keys are wrapped as CustomParam; the values pass through unchanged.
        statisticsTracker.trackEvent(event, params.mapKeys { StatisticsParam.CustomParam(it.key) })
    }

    private fun sendOnBuyTicketClicked() {
        // Map plus lets later maps win on duplicate keys. A key present both in
        // prepareTicketBuyParams and in the search request source params therefore takes the
        // search value.
        val params = prepareTicketBuyParams() +
            buyStatisticsPersistentData.toParamsMap() +
            searchStatistics.getRequestSourceParams()
        val event = cyvatix.common.statistics.api.StatisticsEvent.TicketClick
        statisticsTracker.trackEvent(event, params.mapKeys { StatisticsParam.CustomParam(it.key) })

        // BeginCheckout is tracked as a second event only when search params were persisted. Its
        // parameters come from statisticsMapper, not from the maps above.
        buyStatisticsPersistentData.searchParamsStatisticsData.searchParams?.run {
            val beginCheckoutEvent = cyvatix.common.statistics.api.StatisticsEvent.BeginCheckout
            statisticsTracker.trackEvent(beginCheckoutEvent, statisticsMapper.mapSearchParams(this))
        }
    }

    private fun sendOnBuyTicketLoaded() {
        // The click success params come last, so "Click Gates Data" and "Click ID" override any
        // same-named key from the earlier maps.
        val params = prepareTicketBuyParams() +
            buyStatisticsPersistentData.toParamsMap() +
            prepareTicketClickSuccessParams()
        val event = cyvatix.common.statistics.api.StatisticsEvent.TicketClickSuccess
        statisticsTracker.trackEvent(event, params.mapKeys { StatisticsParam.CustomParam(it.key) })
    }

    @Deprecated(message = "Should not send this event from buy-feature")
    fun sendTicketOutdated() {
        val params = prepareTicketBuyParams() + buyStatisticsPersistentData.toParamsMap()
        val event = cyvatix.common.statistics.api.StatisticsEvent.TicketOutdate
        statisticsTracker.trackEvent(event, params.mapKeys { StatisticsParam.CustomParam(it.key) })
    }

    /**
     * Unset fields stay null and are passed on as null values, because these senders do not filter
     * nulls the way sendBrowserWebViewEvent does.
     */
    private fun prepareTicketBuyParams(): Map<String, Any?> {
        return mapOf(
            "Filters applied" to browserStatisticsData.filtersApplied,
            "Flights Details" to browserStatisticsData.flightDetailsShown,
            "Ticket Baggage Available" to browserStatisticsData.baggageAvailable,
            "Ticket Baggage Default" to browserStatisticsData.baggageDefault,
            "Ticket Upsell Baggage" to browserStatisticsData.baggageUpsell,
            "Ticket Upsell Baggage Price" to browserStatisticsData.baggageUpsellPrice,
            "Upsell" to browserStatisticsData.ticketUpsellPriceDiff
        )
    }

    private fun prepareTicketClickSuccessParams(): Map<String, String?> {
        return mapOf(
            "Click Gates Data" to buyStatisticsPersistentData.clickGatesData,
            "Click ID" to browserStatisticsData.clickId
        )
    }

    private fun prepareBrowserClosedParams(count: Int, duration: Long): Map<String, Any> {
        return mapOf(
            "Count" to count,
            "Web session duration" to duration
        )
    }
}
