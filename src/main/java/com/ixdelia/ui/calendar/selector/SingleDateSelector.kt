/*
 * Abstract base that holds one selected date. onDateSelect replaces it and emits OnDateSelected,
 * plus OnYesterdaySelected when the date is the day before the system date. getSelectedDates
 * returns zero or one element, and subclasses supply getDateState.
 */
package com.ixdelia.ui.calendar.selector

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.calendar.CalendarViewAction
import org.threeten.bp.LocalDate

abstract class SingleDateSelector(
    protected val initialDate: LocalDate? = null,
    override val externalActions: PublishRelay<CalendarViewAction>
) : CalendarDateSelector {

    protected var date: LocalDate? = initialDate

    override fun onDateSelect(date: LocalDate) {
        this.date = date
        externalActions.accept(CalendarViewAction.OnDateSelected(date))

        if (date == LocalDate.now().minusDays(1)) {
            externalActions.accept(CalendarViewAction.OnYesterdaySelected)
        }
    }

    override fun getSelectedDates(): Array<LocalDate> {
        val selectedDate = date
        return if (selectedDate != null) {
            arrayOf(selectedDate)
        } else {
            emptyArray()
        }
    }
}
