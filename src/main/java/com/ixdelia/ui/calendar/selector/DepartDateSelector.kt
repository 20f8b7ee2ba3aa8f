/*
 * Single-date selector whose getDateState marks only the held date as SELECTED_SINGLE and every
 * other date as DEFAULT; selecting and emitting relay events come from SingleDateSelector.
 */
package com.ixdelia.ui.calendar.selector

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.calendar.CalendarViewAction
import com.ixdelia.ui.calendar.model.DateState
import org.threeten.bp.LocalDate

open class DepartDateSelector(
    initialDate: LocalDate? = null,
    externalActions: PublishRelay<CalendarViewAction>
) : SingleDateSelector(initialDate, externalActions) {

    override fun getDateState(date: LocalDate): DateState {
        return if (this.date == date) {
            DateState.SELECTED_SINGLE
        } else {
            DateState.DEFAULT
        }
    }
}
