/*
 * Exposes selectedState as the custom state_selected drawable state, so a state-list background
 * can switch on it.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.cyvatix.base.R

class WeekDayBackground(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    companion object {
        private val STATE_SELECTED: IntArray = intArrayOf(R.attr.state_selected)
    }

    var selectedState: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (selectedState) {
            // Asks for one spare slot so that merging the extra state fits in the returned array.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeDrawableStates(drawableState, STATE_SELECTED)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }
}
