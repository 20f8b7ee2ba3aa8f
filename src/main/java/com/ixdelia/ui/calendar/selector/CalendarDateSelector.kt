package com.ixdelia.ui.calendar.selector

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.calendar.CalendarViewAction
import com.ixdelia.ui.calendar.model.DateState
import org.threeten.bp.LocalDate

/**
 * Decides what tapping a day selects and how each day is drawn; reports selections on
 * [externalActions].
 */
interface CalendarDateSelector {

    /**
     * A PublishRelay never terminates, and subscribers only get actions emitted after they
     * subscribe.
     */
    val externalActions: PublishRelay<CalendarViewAction>

    fun onDateSelect(date: LocalDate)

    fun getDateState(date: LocalDate): DateState

    fun getSelectedDates(): Array<LocalDate>
}
