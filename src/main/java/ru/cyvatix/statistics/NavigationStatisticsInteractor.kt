/*
 * Sends a session analytics event when a tab is clicked, at most once per LAUNCH_TIME_PERIOD for
 * each tab type. Each tab type has its own start timestamp in AppPreferences and its own event, so
 * one tab's throttle does not affect the others.
 */
package ru.cyvatix.statistics

import cyvatix.common.navigation.Tab

import com.calbelor.analytics.app.AppAnalyticsInteractor

import io.pritavia.typedvalue.common.LongValue

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.navigation.BrowserTab
import ru.cyvatix.navigation.ExploreTab
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.event.AsStatisticsEvent

@Singleton
class NavigationStatisticsInteractor @Inject constructor(
    private val asAppStatistics: AsAppStatistics,
    private val appPreferences: AppPreferences
) {

    fun sendTabClicked(tab: Tab) {
        // Tabs of any other type match no branch and send nothing.
        when (tab) {
            is BrowserTab -> sendSessionEventIfNeeded(
                timestampPref = appPreferences.carsSessionStartMillis,
                event = AsStatisticsEvent.CarsSession
            )
            is ExploreTab -> sendSessionEventIfNeeded(
                timestampPref = appPreferences.exploreSessionStartMillis,
                event = AsStatisticsEvent.ExploreSession
            )
            is SearchTab -> sendSessionEventIfNeeded(
                timestampPref = appPreferences.flightsSessionStartMillis,
                event = AsStatisticsEvent.FlightsSession
            )
        }
    }

    private fun sendSessionEventIfNeeded(timestampPref: LongValue, event: StatisticsEvent) {
        // Example: with a stored time of 1000, a click at exactly 1000 plus the period sends
        // nothing; one millisecond later it sends.
        if (System.currentTimeMillis() - timestampPref.get() > AppAnalyticsInteractor.LAUNCH_TIME_PERIOD) {
            // The timestamp is stored before sending, so the next window is measured from this
            // click.
            timestampPref.set(System.currentTimeMillis())
            asAppStatistics.sendEvent(event)
        }
    }

}
