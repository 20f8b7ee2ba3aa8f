/*
 * Sends searching-screen statistics through the app statistics service, wrapping each value in its
 * own event type. A search error may be reported with a null throwable.
 */
package ru.cyvatix.screen.searching

import javax.inject.Inject
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class SearchingStatsInteractor @Inject constructor(
    private val asAppStatistics: AsAppStatistics
) {
    fun sendAppRateEvent(rate: Int) {
        asAppStatistics.sendEvent(AsStatisticsEvent.RateApp(rate))
    }

    fun sendSearchErrorEvent(errorCode: Int, throwable: Throwable?) {
        asAppStatistics.sendEvent(AsStatisticsEvent.SearchError(errorCode, throwable))
    }
}
