/*
 * Computes weekend dates from the system clock by finding the first Saturday and the first Sunday
 * strictly after today, then shifting each by whole weeks. On a Saturday the Sunday is pushed one
 * extra week, so the returned Sunday stays the day after the returned Saturday.
 */
package ru.cyvatix.repositories.date

import javax.inject.Inject

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class LocalDateRepository @Inject constructor() {

    fun getCurrentTime(): LocalDateTime {
        return LocalDateTime.now()
    }

    fun getCurrentDate(): LocalDate {
        return LocalDate.now()
    }

    fun getUpcomingWeekends(): Pair<LocalDate, LocalDate> {
        // On a Saturday the upcoming Sunday is tomorrow but the upcoming Saturday is seven days
        // away, so Sunday moves one week to 8 days. On a Wednesday the result is Saturday +3 and
        // Sunday +4.
        val offset = if (getCurrentDate().dayOfWeek == DayOfWeek.SATURDAY) 1L else 0L
        return getWeekends(0, offset)
    }

    fun getNextWeekends(): Pair<LocalDate, LocalDate> {
        // One week past the upcoming pair; on a Saturday this gives Saturday +14 and Sunday +15.
        val offset = if (getCurrentDate().dayOfWeek == DayOfWeek.SATURDAY) 2L else 1L
        return getWeekends(1, offset)
    }

    private fun getWeekends(
        saturdayWeeksOffset: Long,
        sundayWeeksOffset: Long
    ): Pair<LocalDate, LocalDate> {
        val saturday = upcomingDayOfWeek(DayOfWeek.SATURDAY).plusWeeks(saturdayWeeksOffset)
        val sunday = upcomingDayOfWeek(DayOfWeek.SUNDAY).plusWeeks(sundayWeeksOffset)
        return Pair(saturday, sunday)
    }

    val isSaturdayToday: Boolean
        get() = getCurrentDate().dayOfWeek == DayOfWeek.SATURDAY

    // First date strictly after today that falls on the given day of week
    private fun upcomingDayOfWeek(dayOfWeek: DayOfWeek): LocalDate {
        // Starting from tomorrow, the loop ends within seven steps because every weekday recurs
        // weekly.
        var date = LocalDate.now().plusDays(1)
        while (true) {
            if (date.dayOfWeek == dayOfWeek) return date
            date = date.plusDays(1)
        }
    }
}
