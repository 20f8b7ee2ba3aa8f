/*
 * Keeps two weekday sets: the days the user picked and the days that actually occur among offer
 * departures. A direction passes when no day is picked or when its departure weekday is one of the
 * picked days.
 */
package ru.cyvatix.screen.offers.domain

import java.util.TreeSet
import org.threeten.bp.DayOfWeek

class OffersDayOfWeekFilter {

    /**
     * TreeSet keeps the days in enum order, Monday first, whatever order they were added in.
     */
    private val selectedDaysOfWeek: MutableSet<DayOfWeek> = TreeSet()
    private val availableDaysOfWeek: MutableSet<DayOfWeek> = TreeSet()

    fun isPassed(direction: OffersDirection) = selectedDaysOfWeek.isEmpty() ||
        direction.departDate.dayOfWeek in selectedDaysOfWeek

    /**
     * Returns the backing set itself, so later toggles show through to anyone holding it.
     */
    fun getSelectedDaysOfWeek(): Set<DayOfWeek> = selectedDaysOfWeek

    fun getAvailableDaysOfWeek(): Set<DayOfWeek> = availableDaysOfWeek

    /**
     * Days with no departures, e.g. offers departing only on Monday and Friday disable the other
     * five days.
     */
    fun getDisabledDaysOfWeeks(): List<DayOfWeek> = DayOfWeek.values().toList() - availableDaysOfWeek

    fun toggleSelection(dayOfWeek: DayOfWeek, isSelected: Boolean) {
        if (isSelected) {
            selectedDaysOfWeek.add(dayOfWeek)
        } else {
            selectedDaysOfWeek.remove(dayOfWeek)
        }
    }

    fun setAvailableDaysOfWeek(newAvailableDaysOfWeek: List<DayOfWeek>) {
        availableDaysOfWeek.clear()
        availableDaysOfWeek.addAll(newAvailableDaysOfWeek)
    }
}
