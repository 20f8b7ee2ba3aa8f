/*
 * Sends price chart analytics through StatisticsTracker, tagging each chart event with the
 * referring screen's name taken from the params. Closing without a search and starting a search
 * both report FlightsChartClose, and the Start search flag tells them apart. The search event also
 * carries the direct and minimal-price flags.
 */
package ru.cyvatix.screen.pricechart.statistic

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker

import javax.inject.Inject

import ru.cyvatix.screen.pricechart.model.PriceChartParams

class PriceChartStatistics @Inject constructor(
    params: PriceChartParams,
    private val statisticsTracker: StatisticsTracker
) {

    /**
     * Roundtrip params label events "return", others "oneway"; the value is fixed per instance.
     */
    private val type = if (params.isRoundtrip) "return" else "oneway"
    private val source = params.source

    fun sendPriceChartOpenEvent() {
        statisticsTracker.trackEvent(
            StatisticsEvent.FlightsChartOpen,
            mapOf("Referring Screen" to source.screenName)
                .mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    fun sendPriceChartCloseEvent() {
        statisticsTracker.trackEvent(
            StatisticsEvent.FlightsChartClose,
            mapOf(
                "Referring Screen" to source.screenName,
                "Start search" to false,
                "Type" to type
            ).mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    /**
     * Fixed Interval Search is always sent as true here.
     */
    fun sendSearchStartedEvent(isMinimalPrice: Boolean, isDirect: Boolean) {
        statisticsTracker.trackEvent(
            StatisticsEvent.FlightsChartClose,
            mapOf(
                "Referring Screen" to source.screenName,
                "Start search" to true,
                "Type" to type,
                "Direct flights" to isDirect,
                "Minimal Price" to isMinimalPrice,
                "Fixed Interval Search" to true
            ).mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    /**
     * Sent with no parameters, so unlike the chart events it carries no referring screen.
     */
    fun sendNoConnectionEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.ErrorConnection)
    }
}
