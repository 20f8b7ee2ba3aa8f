/*
 * TextView that adds one custom drawable state, held in state, to its platform states so that
 * state lists can style the day number.
 */
package com.ixdelia.ui.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.ixdelia.ui.R

/**
 * Allows to modify own drawable state.
 */
class DayTextView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    var state = R.attr.cdv_state_disabled
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so the merged custom state fits into the returned array.
        val drawableStates = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(drawableStates, intArrayOf(state))
        return drawableStates
    }
}
