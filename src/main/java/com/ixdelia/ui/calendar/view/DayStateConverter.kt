/*
 * Maps a day's DateState and its position in the week to one state attribute for the DayView
 * background, swapping start and end edges for right-to-left layouts.
 */
package com.ixdelia.ui.calendar.view

import com.ixdelia.ui.R
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.model.DayItem.PositionInWeek

/**
 * Converts [DayItem] to corresponding state for [DayView] background
 */
object DayStateConverter {
    fun convert(
        model: DayItem,
        isRtl: Boolean
    ): Int = when (model.dateSelector.getDateState(model.date)) {
        DateState.DEFAULT -> R.attr.cdv_state_selected_none
        DateState.SELECTED_SINGLE -> R.attr.cdv_state_selected_single
        // In RTL the range start sits on the right, so the helpers swap; for example,
        // SELECTED_START at week position START in RTL goes through rangeRight and yields
        // selected_single.
        DateState.SELECTED_START -> if (isRtl) rangeRight(model.positionInWeek) else rangeLeft(model.positionInWeek)
        DateState.SELECTED_END -> if (isRtl) rangeLeft(model.positionInWeek) else rangeRight(model.positionInWeek)
        DateState.RANGE_MIDDLE -> when (model.positionInWeek) {
            PositionInWeek.SINGLE -> R.attr.cdv_state_selected_range_middle_single
            PositionInWeek.START -> R.attr.cdv_state_selected_range_middle_border_left
            PositionInWeek.END -> R.attr.cdv_state_selected_range_middle_border_right
            else -> R.attr.cdv_state_selected_range_middle
        }
        DateState.SELECTED_BOTH -> R.attr.cdv_state_selected_range_both
        else -> R.attr.cdv_state_selected_none
    }

    /**
     * A range edge whose connecting band would run off the row, or a day alone in its row, is
     * drawn as a plain single selection; for example, a left edge at position END.
     */
    private fun rangeLeft(positionInWeek: PositionInWeek) = when (positionInWeek) {
        PositionInWeek.SINGLE, PositionInWeek.END -> R.attr.cdv_state_selected_single
        else -> R.attr.cdv_state_selected_range_left
    }

    private fun rangeRight(positionInWeek: PositionInWeek) = when (positionInWeek) {
        PositionInWeek.SINGLE, PositionInWeek.START -> R.attr.cdv_state_selected_single
        else -> R.attr.cdv_state_selected_range_right
    }
}
