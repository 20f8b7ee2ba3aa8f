package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R

/**
 * One day of the month grid. Besides the usual enabled and selected states it carries whether the
 * day can be picked, belongs to the shown month, is the inactive first day, and where it sits in a
 * selected range, as drawable states, so the day background and text color selectors can show
 * them.
 */
class CalendarCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Each setter refreshes the drawable state only on a real change, so the day selectors are
     * redrawn only when something differs.
     */
    var isSelectable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    private var isCurrentMonth = false
    private var isInactive = false
    // Nullable: the parent constructor asks for the drawable state before this field is set.
    private var rangeState: MonthCellDescriptor.RangeState? = MonthCellDescriptor.RangeState.NONE

    fun setCurrentMonth(isCurrentMonth: Boolean) {
        if (this.isCurrentMonth != isCurrentMonth) {
            this.isCurrentMonth = isCurrentMonth
            refreshDrawableState()
        }
    }

    fun setInactive(isInactive: Boolean) {
        if (this.isInactive != isInactive) {
            this.isInactive = isInactive
            refreshDrawableState()
        }
    }

    fun setRangeState(rangeState: MonthCellDescriptor.RangeState) {
        if (this.rangeState != rangeState) {
            this.rangeState = rangeState
            refreshDrawableState()
        }
    }

    /**
     * EXTRA_STATES reserves room for the custom states. At most four are merged at once:
     * selectable, current month, inactive and one range state. A new state needs a higher
     * EXTRA_STATES, or mergeDrawableStates runs out of room in the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + EXTRA_STATES)
        if (isSelectable) mergeDrawableStates(drawableState, STATE_SELECTABLE)
        if (isCurrentMonth) mergeDrawableStates(drawableState, STATE_CURRENT_MONTH)
        if (isInactive) mergeDrawableStates(drawableState, STATE_INACTIVE)
        when (rangeState) {
            MonthCellDescriptor.RangeState.FIRST -> mergeDrawableStates(drawableState, STATE_RANGE_FIRST)
            MonthCellDescriptor.RangeState.MIDDLE -> mergeDrawableStates(drawableState, STATE_RANGE_MIDDLE)
            MonthCellDescriptor.RangeState.LAST -> mergeDrawableStates(drawableState, STATE_RANGE_LAST)
            // SINGLE and NONE add no range state. null occurs only while the parent constructor
            // builds the first state.
            MonthCellDescriptor.RangeState.SINGLE,
            MonthCellDescriptor.RangeState.NONE,
            null -> Unit
        }
        return drawableState
    }

    private companion object {
        /**
         * Must equal the largest number of states merged in one call.
         */
        const val EXTRA_STATES = 4
        val STATE_SELECTABLE = intArrayOf(R.attr.hl_state_selectable)
        val STATE_CURRENT_MONTH = intArrayOf(R.attr.hl_state_current_month)
        val STATE_INACTIVE = intArrayOf(R.attr.hl_state_inactive)
        val STATE_RANGE_FIRST = intArrayOf(R.attr.hl_state_range_first)
        val STATE_RANGE_MIDDLE = intArrayOf(R.attr.hl_state_range_middle)
        val STATE_RANGE_LAST = intArrayOf(R.attr.hl_state_range_last)
    }
}
