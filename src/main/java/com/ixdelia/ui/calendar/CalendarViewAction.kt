package com.ixdelia.ui.calendar

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * What the calendar reports to its users through the date selector's externalActions.
 */
sealed class CalendarViewAction {

    /** A single date was picked. */
    data class OnDateSelected(val date: LocalDate) : CalendarViewAction()

    /** A range was picked or changed; [end] is null while only the start is chosen. */
    data class OnRangeSelected(val start: LocalDate, val end: LocalDate?) : CalendarViewAction()

    /** A month was bound on screen. */
    data class OnMonthShown(val yearMonth: YearMonth) : CalendarViewAction()

    /** The picked date (or range start) is yesterday. */
    object OnYesterdaySelected : CalendarViewAction()
}
