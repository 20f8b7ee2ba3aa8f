/*
 * Holds the state of one day cell; MonthView copies its text, flags and range state onto a cell
 * view and stores it as the view's tag.
 */
package com.calbelor.ui.view.calendar

import org.threeten.bp.LocalDate

data class MonthCellDescriptor(
    val date: LocalDate,
    val isCurrentMonth: Boolean,
    val isSelectable: Boolean,
    var isSelected: Boolean,
    val isToday: Boolean,
    val isInactive: Boolean,
    val value: Int,
    var rangeState: RangeState,
    var rangeValid: Boolean
) {

    enum class RangeState {
        NONE, FIRST, MIDDLE, LAST, SINGLE
    }
}
