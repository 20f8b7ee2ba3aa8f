/*
 * Models search start and success as two singleton events with no data.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent

sealed class SearchEvent : StatisticsEvent() {
    object StartSearch : SearchEvent()
    object SearchSuccess : SearchEvent()
}
