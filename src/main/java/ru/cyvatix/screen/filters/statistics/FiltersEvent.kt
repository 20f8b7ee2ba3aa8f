/*
 * Statistics events for the filters screen; Applied is a single stateless instance.
 */
package ru.cyvatix.screen.filters.statistics

import ru.cyvatix.statistics.base.StatisticsEvent

sealed class FiltersEvent : StatisticsEvent() {

    object Applied : FiltersEvent()
}
