/*
 * Model for one day cell. It does not store its selection state; each read asks the date selector.
 */
package com.ixdelia.ui.calendar.model

import com.ixdelia.ui.calendar.selector.CalendarDateSelector

import org.threeten.bp.LocalDate

data class DayItem(
    val date: LocalDate,
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val positionInWeek: PositionInWeek,
    val dateSelector: CalendarDateSelector
) : BaseCalendarDayModel {

    /**
     * This is not a constructor property, so data-class equality and copy ignore it. Its value
     * follows the selector's current state.
     */
    val selectionState: DateState
        get() = dateSelector.getDateState(date)

    enum class PositionInWeek {
        START,
        MIDDLE,
        END,
        SINGLE
    }
}
