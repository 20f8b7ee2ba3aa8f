/*
 * The adapter registers a single MonthDelegate at construction and passes it the settings and both
 * factories, so that delegate binds every month item. The month list itself is set through the
 * items of ListDelegationAdapter.
 */
package com.ixdelia.ui.calendar

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixdelia.ui.calendar.delegates.MonthDelegate
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.MonthHeaderItemFactory
import com.ixdelia.ui.calendar.model.CalendarViewItem

/**
 * The months of a [CalendarView], one item each.
 */
internal class CalendarAdapter(
    calendarSettings: CalendarSettings,
    dayItemFactory: CalendarDayItemFactory<*, *>,
    monthHeaderItemFactory: MonthHeaderItemFactory<*>
) : ListDelegationAdapter<List<CalendarViewItem>>() {

    init {
        delegatesManager.addDelegate(MonthDelegate(calendarSettings, dayItemFactory, monthHeaderItemFactory))
    }
}
