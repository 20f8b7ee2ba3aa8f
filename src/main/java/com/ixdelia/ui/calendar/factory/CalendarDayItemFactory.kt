/*
 * Defines how calendar day cells are produced: one call creates a day view, another builds its
 * model for a date. A shared helper decides whether a date is selectable.
 */
package com.ixdelia.ui.calendar.factory

import android.content.Context

import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.view.BaseCalendarDayView

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

interface CalendarDayItemFactory<V : BaseCalendarDayView<M>, M : BaseCalendarDayModel> {
    fun createView(context: Context): V
    fun createModel(date: LocalDate, month: Month, calendarSettings: CalendarSettings, indexInWeek: Int): M
    /**
     * The date is enabled only if it lies in the given month, on or after startDate, and strictly
     * before unavailableDate. For example, with startDate on the 10th and unavailableDate on the
     * 20th of that month, the 10th is enabled and the 20th is not.
     */
    fun LocalDate.isDateEnabled(month: Month, startDate: LocalDate, unavailableDate: LocalDate) =
        this.month == month
                && this >= startDate
                && this < unavailableDate
}
