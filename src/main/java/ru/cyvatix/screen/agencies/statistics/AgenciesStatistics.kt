/*
 * Gives the agencies screen a single entry point for statistics. Buy data and outdated-ticket
 * tracking go to BrowserStatisticsInteractor, and the other two calls send fixed events straight
 * to StatisticsTracker.
 */
package ru.cyvatix.screen.agencies.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsTracker
import javax.inject.Inject
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.screen.purchase_browser.statistics.model.BoughtTicketParams

class AgenciesStatistics @Inject constructor(
    private val browserStatisticsInteractor: BrowserStatisticsInteractor,
    private val statisticsTracker: StatisticsTracker
) {

    /**
     * Hands the bought-ticket params unchanged to the interactor.
     */
    fun fillBuyStatisticsPersistentData(params: BoughtTicketParams) {
        browserStatisticsInteractor.fillBuyStatisticsPersistentData(params)
    }

    fun sendTicketDealsOpen() {
        statisticsTracker.trackEvent(StatisticsEvent.TicketDealsOpen)
    }

    fun sendNoConnection() {
        statisticsTracker.trackEvent(StatisticsEvent.ErrorConnection)
    }

    fun sendTicketOutdated() {
        browserStatisticsInteractor.trackTicketOutdated()
    }
}
