/*
 * A day cell inflated from XML that shows a short day name and renders one of three states.
 * Setting state reapplies the background flag, the text color and enabled status. A click flips
 * between selected and unselected, applies the new state, then notifies the listener. setWeekDay
 * must be called before any click.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.getColor
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.enable
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import java.util.Locale

class WeekDayView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    var listener: ((DayOfWeek, WeekDayState) -> Unit)? = null

    /**
     * Read by the click handler, which throws if this has not been set through setWeekDay.
     */
    private lateinit var weekDay: DayOfWeek

    var state: WeekDayState = WeekDayState.UNSELECTED
        set(value) {
            field = value
            when (state) {
                WeekDayState.DISABLED -> setUpDisabledState()
                WeekDayState.UNSELECTED -> setUpUnselectedState()
                WeekDayState.SELECTED -> setUpSelectedState()
            }
        }

    fun setWeekDay(weekDay: DayOfWeek) {
        this.weekDay = weekDay
        findViewById<TextView>(R.id.weekDayTextView).text = weekDay.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUp()
    }

    private fun setUp() {
        setOnClickListener {
            // Any state other than UNSELECTED, including DISABLED, turns into UNSELECTED.
            val newState =
                if (state == WeekDayState.UNSELECTED) WeekDayState.SELECTED else WeekDayState.UNSELECTED
            state = newState
            // Called after the state is applied, so the listener sees the view already updated.
            listener?.invoke(weekDay, newState)
        }
    }

    private fun setUpSelectedState() {
        enable()
        findViewById<WeekDayBackground>(R.id.backgroundView).selectedState = true
        findViewById<TextView>(R.id.weekDayTextView).setTextColor(getColor(R.color.white))
    }

    private fun setUpUnselectedState() {
        enable()
        findViewById<WeekDayBackground>(R.id.backgroundView).selectedState = false
        findViewById<TextView>(R.id.weekDayTextView).setTextColor(getColor(R.color.blue_6084A0))
    }

    /**
     * Looks the same as unselected and differs only by the disable call.
     */
    private fun setUpDisabledState() {
        disable()
        findViewById<WeekDayBackground>(R.id.backgroundView).selectedState = false
        findViewById<TextView>(R.id.weekDayTextView).setTextColor(getColor(R.color.blue_6084A0))
    }
}
