package com.ixdelia.ui.calendar.factory

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.view.DayView
import org.threeten.bp.LocalDate
import org.threeten.bp.Month

/**
 * Plain day cells: a day is shown only in its own month, enabled from the start date up to the
 * unavailable date, and knows where it sits among the shown days of its row (so range selections
 * get rounded ends at the row's edges).
 */
class DefaultCalendarDayItemFactory : CalendarDayItemFactory<DayView, DayItem> {

    override fun createView(context: Context): DayView = DayView(context)

    /**
     * Days from another month get a model too, but they are not shown.
     */
    override fun createModel(date: LocalDate, month: Month, calendarSettings: CalendarSettings, indexInWeek: Int): DayItem =
        DayItem(
            date = date,
            isEnabled = date.isDateEnabled(month, calendarSettings.startDate, calendarSettings.unavailableDate),
            isVisible = date.month == month,
            positionInWeek = positionInWeek(date, month, indexInWeek, calendarSettings.isRtl),
            dateSelector = calendarSettings.calendarDateSelector
        )

    /**
     * Cells are indexed from the left; in right-to-left layouts dates run from right to left.
     */
    private fun positionInWeek(date: LocalDate, month: Month, indexInWeek: Int, isRtl: Boolean): DayItem.PositionInWeek {
        val leftDate = if (isRtl) date.plusDays(1) else date.minusDays(1)
        val rightDate = if (isRtl) date.minusDays(1) else date.plusDays(1)
        // A neighbour counts only if it is inside this row and in this month. E.g. left-to-right,
        // the 8th at index 0 has no left neighbour, so it is START.
        val hasLeft = indexInWeek > 0 && leftDate.month == month
        val hasRight = indexInWeek < DAYS_IN_WEEK - 1 && rightDate.month == month
        return when {
            // E.g. a month's last day at index 0 is SINGLE.
            !hasLeft && !hasRight -> DayItem.PositionInWeek.SINGLE
            !hasLeft -> DayItem.PositionInWeek.START
            !hasRight -> DayItem.PositionInWeek.END
            else -> DayItem.PositionInWeek.MIDDLE
        }
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
    }
}
