/*
 * Stores the loaded offers and a weekday filter built from their departure dates, and turns them
 * into rows for the offers list. initOffersListItemsFromDirections fills that state and should run
 * before getAllOffersListItems. After toggleDayOfWeekSelection, rebuilding the items reflects the
 * new selection. A filters header row comes first only when offersExternalNavigator reports
 * filters as available.
 */
package ru.cyvatix.screen.offers.domain

import java.util.LinkedHashSet
import javax.inject.Inject
import org.threeten.bp.DayOfWeek
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

private const val MAX_TRIP_DURATION_IN_DAYS = 35

class OffersFilterInteractor @Inject constructor(
    private val offersExternalNavigator: OffersExternalNavigator
) {
    private val offers = mutableListOf<OffersDirection>()
    private val dayOfWeekFilter = OffersDayOfWeekFilter()

    fun getAllOffersProgressItems(): List<OffersListItem> {
        val filtersItem = listOfNotNull(createFiltersItem())
        // Ten placeholder rows shown while offers load, placed after the optional filters header.
        val progressItem = List(10) { OffersListItem.ProgressOfferListItem }
        return filtersItem + progressItem
    }

    fun initOffersListItemsFromDirections(offersDirections: List<OffersDirection>) {
        createFilters(offersDirections)
        offers.clear()
        offers.addAll(offersDirections)
    }

    fun getAllOffersListItems(): List<OffersListItem> {
        // If any single offer lasts MAX_TRIP_DURATION_IN_DAYS days or more, every two-way offer is
        // shown as one-way; one-way offers count as 0 days.
        val isDurationFilterApplicable = offers.none { (it.daysCount ?: 0) >= MAX_TRIP_DURATION_IN_DAYS }
        val offersListItems = offers.filter { dayOfWeekFilter.isPassed(it) }.map {
            when {
                it.isTwoWay() && isDurationFilterApplicable -> OffersListItem.RoundTripOfferListItem(it)
                else -> OffersListItem.OneWayOfferListItem(it)
            }
        }
        return listOfNotNull(createFiltersItem()) + offersListItems
    }

    fun toggleDayOfWeekSelection(dayOfWeek: DayOfWeek, isSelected: Boolean): Set<DayOfWeek> {
        dayOfWeekFilter.toggleSelection(dayOfWeek, isSelected)
        return dayOfWeekFilter.getSelectedDaysOfWeek()
    }

    private fun createFiltersItem(): OffersListItem? {
        val selectedDaysOfWeek = dayOfWeekFilter.getSelectedDaysOfWeek()
        val disabledDaysOfWeeks = dayOfWeekFilter.getDisabledDaysOfWeeks()
        return OffersListItem.OffersFiltersListItem(disabledDaysOfWeeks, selectedDaysOfWeek)
            .takeIf { offersExternalNavigator.isFilterAvailable() }
    }

    private fun createFilters(directions: List<OffersDirection>) {
        // LinkedHashSet drops repeated weekdays and keeps first-seen order; the filter's TreeSet
        // then sorts them.
        val availableDaysOfWeek = LinkedHashSet<DayOfWeek>().apply {
            directions.forEach { add(it.departDate.dayOfWeek) }
        }.toList()

        dayOfWeekFilter.setAvailableDaysOfWeek(availableDaysOfWeek)
    }
}
