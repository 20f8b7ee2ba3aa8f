/*
 * Shows one day of the week as a toggle that moves between selected and unselected on tap and
 * reports the change. Assigning state applies the matching look: enabled or disabled, and selected
 * or not. The listener receives the day and its new state, but only after setWeekDay has supplied
 * the day.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.enable

class AllOffersWeekDayView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    private var dayOfWeek: DayOfWeek? = null
    /**
     * Every assignment, including from outside, immediately restyles the view through the setter.
     */
    var state: WeekDayState = WeekDayState.UNSELECTED
        set(value) {
            field = value
            when(state) {
                WeekDayState.UNSELECTED -> setUpUnselectedState()
                WeekDayState.SELECTED -> setUpSelectedState()
                WeekDayState.DISABLED -> setUpDisabledState()
            }
        }
    /**
     * Defaults to a no-op, so clicks are harmless before a caller sets it.
     */
    var listener: (DayOfWeek, WeekDayState) -> Unit = { _, _ -> Unit}

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.all_offers_week_day_view, this, true)
        setUp()
    }

    fun setWeekDay(weekDay: DayOfWeek) {
        dayOfWeek = weekDay
        val textView = findViewById<TextView>(R.id.weekDayTextView)
        // The label is the locale's short day name.
        textView.text = weekDay.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    private fun setUp() {
        setOnClickListener {
            // Any state other than UNSELECTED, DISABLED included, becomes UNSELECTED on tap.
            state = if(state == WeekDayState.UNSELECTED) WeekDayState.SELECTED else WeekDayState.UNSELECTED
            // No callback fires while dayOfWeek is still null.
            dayOfWeek?.let { listener(it, state) }
        }
    }

    private fun setUpSelectedState() {
        enable()
        isSelected = true
    }

    private fun setUpUnselectedState() {
        enable()
        isSelected = false
    }

    private fun setUpDisabledState() {
        disable()
        isSelected = false
    }
}
