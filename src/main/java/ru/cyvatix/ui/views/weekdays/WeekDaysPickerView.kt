/*
 * Builds a horizontal row of WeekDayView children, one per entry in days, inflated once during
 * construction. Callers push state down through disabledDays and selectedDays, whose setters walk
 * days by index and set the matching child. Taps come back from each child's listener and are
 * reported through onDaySelected. On each measure pass the spare width is split into equal left
 * margins for every child after the first.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.DayOfWeek.FRIDAY
import org.threeten.bp.DayOfWeek.MONDAY
import org.threeten.bp.DayOfWeek.SATURDAY
import org.threeten.bp.DayOfWeek.SUNDAY
import org.threeten.bp.DayOfWeek.THURSDAY
import org.threeten.bp.DayOfWeek.TUESDAY
import org.threeten.bp.DayOfWeek.WEDNESDAY
import org.threeten.bp.format.TextStyle
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState.DISABLED
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState.SELECTED
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState.UNSELECTED
import ru.cyvatix.utils.extentions.childViews

class WeekDaysPickerView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    /**
     * Filled in setUp alongside addView, with one entry per day in days.
     */
    private val weekDayViewsMap = mutableMapOf<DayOfWeek, WeekDayView>()
    private val childLayoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    /**
     * Receives the day and true only when the child reported SELECTED; the default is a no-op, so
     * taps arrive silently until a handler is set.
     */
    var onDaySelected: (day: DayOfWeek, selected: Boolean) -> Unit = { _, _ -> }

    var days: List<DayOfWeek> = listOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)
        set(value) {
            field = value
        }

    var disabledDays: List<DayOfWeek> = emptyList()
        set(value) {
            field = value
            // Child order matches days because setUp adds views in that order, so the index
            // doubles as the child position.
            days.forEachIndexed { index, dayOfWeek ->
                if (value.contains(dayOfWeek)) {
                    notifyDayDisabled(index)
                }
            }
        }

    var selectedDays: List<DayOfWeek> = emptyList()
        set(value) {
            field = value
            // Every day in days is visited, so days missing from the list go back to UNSELECTED
            // unless already DISABLED.
            days.forEachIndexed { index, dayOfWeek ->
                val selected = selectedDays.contains(dayOfWeek)
                notifyDaySelected(index, selected)
            }
        }

    init {
        orientation = LinearLayout.HORIZONTAL
        setUp()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val dayViewSize = resources.getDimensionPixelSize(R.dimen.week_day_view_background_width)

        // Seven day views share the width, leaving six equal gaps between them
        val spacerWidth = (measuredWidth - dayViewSize * 7) / 6
        childLayoutParams.leftMargin = spacerWidth

        // The first child keeps its zero margin, so the row starts flush at the left edge.
        childViews().filterIndexed { index, _ -> index > 0 }.forEach {
            (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = spacerWidth
            it.requestLayout()
        }
    }

    private fun setUp() {
        days.forEach { dayOfWeek ->
            val dayView = createDayView(dayOfWeek)
            addView(dayView)
            weekDayViewsMap[dayOfWeek] = dayView
        }
    }

    private fun createDayView(dayOfWeek: DayOfWeek): WeekDayView {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dayView = inflater.inflate(R.layout.week_day_view, this, false) as WeekDayView
        dayView.setWeekDay(dayOfWeek)
        dayView.listener = { day: DayOfWeek, state: WeekDayState ->
            onDaySelected.invoke(day, state == SELECTED)
        }

        dayView.contentDescription = dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        dayView.layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        return dayView
    }

    private fun notifyDayDisabled(position: Int) {
        val dayView = getChildAt(position) as WeekDayView
        dayView.state = DISABLED
    }

    private fun notifyDaySelected(position: Int, isSelected: Boolean) {
        val dayView = getChildAt(position) as WeekDayView
        // DISABLED takes priority, so selectedDays cannot switch a disabled day back.
        if (dayView.state == DISABLED) return
        dayView.state = if (isSelected) SELECTED else UNSELECTED
    }
}
