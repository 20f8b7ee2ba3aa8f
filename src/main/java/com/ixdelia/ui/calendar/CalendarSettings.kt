package com.ixdelia.ui.calendar

import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * What a [CalendarView] shows: the months from [startDate] to [endDate], days before [startDate]
 * or from [unavailableDate] on disabled, weeks starting on [startDayOfWeek], day cells of
 * [cellWidth] x [cellHeight] pixels.
 */
data class CalendarSettings(
    val calendarDateSelector: CalendarDateSelector,
    val startDayOfWeek: DayOfWeek,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val unavailableDate: LocalDate,
    val cellWidth: Int,
    val cellHeight: Int,
    val isRtl: Boolean
)
