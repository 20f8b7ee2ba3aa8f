/*
 * Builds a horizontal row with one day view per entry in days and reports each tap to
 * onDaySelected as the day plus a selected flag. selectedDays and disabledDays update the children
 * by position in days, so child order must match days. A disabled child ignores later selection
 * updates, so disabled wins whichever list is set first.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.extentions.childViews
import java.util.Locale

class AllOffersWeekDaysPickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    var onDaySelected: (DayOfWeek, Boolean) -> Unit = { _, _ -> }

    var days: List<DayOfWeek> = listOf(
        DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
        DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY
    )

    var disabledDays: List<DayOfWeek> = listOf()
        set(value) {
            field = value
            // Only listed days are changed, each through the child at the same index in days.
            days.forEachIndexed { index, day -> if (value.contains(day)) notifyDayDisabled(index) }
        }

    var selectedDays: List<DayOfWeek> = listOf()
        set(value) {
            field = value
            // Every day is rewritten: listed days become selected and the rest unselected, unless
            // the child is already disabled.
            days.forEachIndexed { index, day -> notifyDaySelected(index, selectedDays.contains(day)) }
        }

    private val weekDayViewsMap = mutableMapOf<DayOfWeek, AllOffersWeekDayView>()

    /**
     * Runs after the properties above are initialized, which setUp needs because it writes to the
     * map.
     */
    init {
        orientation = HORIZONTAL
        setUp()
    }

    private val childLayoutParams: MarginLayoutParams = MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Spread the seven day views evenly: the free width goes into the six gaps between them
        childViews().firstOrNull()?.let {
            val childWidth = it.measuredWidth
            // Example: a width of 700 with children 80 wide leaves 140, so each gap is 23. Integer
            // division drops the remainder, and children wider than a seventh of the row give a
            // negative margin.
            val widthToDistribute = measuredWidth - (childWidth * 7)
            val margin = widthToDistribute / 6
            childLayoutParams.leftMargin = margin
            // The first child gets no left margin, so the row starts at the left edge.
            childViews().drop(1).forEach { child ->
                (child.layoutParams as MarginLayoutParams).leftMargin = margin
                child.requestLayout()
            }
        }
    }

    private fun setUp() {
        days.forEach { createDayView(it).let { view -> addView(view); weekDayViewsMap[it] = view } }
    }

    private fun createDayView(dayOfWeek: DayOfWeek): AllOffersWeekDayView {
        val dayView = AllOffersWeekDayView(context)
        dayView.setWeekDay(dayOfWeek)
        // Any state other than SELECTED, including DISABLED, is reported as false.
        dayView.listener = { day, state -> onDaySelected(day, state == WeekDayState.SELECTED) }
        dayView.contentDescription = dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
        dayView.layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dayView
    }

    private fun notifyDayDisabled(position: Int) {
        (allOffersChildAt(position)).apply { state = WeekDayState.DISABLED }
    }

    private fun notifyDaySelected(position: Int, isSelected: Boolean) {
        (allOffersChildAt(position)).apply {
            if (state != WeekDayState.DISABLED) {
                state = if (isSelected) WeekDayState.SELECTED else WeekDayState.UNSELECTED
                this.isSelected = isSelected
            }
        }
    }

    /**
     * The cast fails if the position has no child or holds another view type.
     */
    private fun allOffersChildAt(position: Int) = getChildAt(position) as AllOffersWeekDayView

}
