/*
 * List entry for one month: its header and its weeks.
 */
package com.ixdelia.ui.calendar.model

data class MonthItem(
    val monthHeader: MonthHeaderItem,
    val weeks: List<WeekItem>
) : CalendarViewItem
