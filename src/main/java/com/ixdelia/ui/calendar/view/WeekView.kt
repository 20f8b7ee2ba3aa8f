/*
 * Shows one calendar week as seven day child views. create inflates the week layout, stores the
 * settings and day factory, and adds seven day cells sized from the settings. bind then walks
 * seven consecutive dates from the week's start, asks the factory for a model for each cell and
 * binds it to the child at that index. create must run before bind, because bind reads both
 * lateinit fields.
 */
package com.ixdelia.ui.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cyvatix.common.ui.util.R
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.model.WeekItem

class WeekView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Set only by create; calling bind on a WeekView built any other way throws on this
     * uninitialized field.
     */
    private lateinit var calendarSettings: CalendarSettings
    private lateinit var dayItemFactory: CalendarDayItemFactory<*, *>

    fun bind(model: WeekItem) {
        var currentDate = model.startDate

        // Right-to-left layouts fill the day cells from the last one
        val range = if (context.resources.getBoolean(R.bool.is_rtl)) {
            // With RTL, startDate goes to child 6 and the last date to child 0, and the dayIndex
            // passed to the factory is the child index, not the offset from startDate.
            7 - 1 downTo 0 step 1
        } else {
            0 until 7 step 1
        }
        for (dayIndex in range) {
            val dayModel = dayItemFactory.createModel(currentDate, model.month, calendarSettings, dayIndex)
            @Suppress("UNCHECKED_CAST")
            val dayView = getChildAt(dayIndex) as? BaseCalendarDayView<BaseCalendarDayModel>
            dayView?.bind(dayModel)
            currentDate = currentDate.plusDays(1)
        }
    }

    companion object {

        fun create(parent: ViewGroup,
                   calendarSettings: CalendarSettings,
                   dayItemFactory: CalendarDayItemFactory<*, *>
        ): WeekView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be a WeekView or this cast throws; attachToRoot is false, so
            // the caller adds the row itself.
            return (inflater.inflate(com.ixdelia.ui.R.layout.item_calendar_week, parent, false) as WeekView).also { view ->
                view.calendarSettings = calendarSettings
                view.dayItemFactory = dayItemFactory
                (0 until 7).forEach { _ ->
                    val dayView = dayItemFactory.createView(view.context) as View
                    view.addView(dayView)
                    (dayView.layoutParams as LayoutParams).apply {
                        weight = 1f
                        width = calendarSettings.cellWidth
                        height = calendarSettings.cellHeight
                    }.let { dayView.layoutParams = it }
                }
                view.requestLayout()
            }
        }

    }

}
