/*
 * Wraps the app statistics service so the history screen can report a no-connection event in one
 * call.
 */
package ru.cyvatix.screen.history.statistics

import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import javax.inject.Inject

class HistoryStatistics @Inject constructor(
    private val appStatistics: AsAppStatistics
){

    fun sendNoConnectionEvent() {
        appStatistics.sendEvent(AsStatisticsEvent.NoConnection)
    }

}
