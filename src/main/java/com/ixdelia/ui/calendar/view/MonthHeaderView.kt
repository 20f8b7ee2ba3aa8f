package com.ixdelia.ui.calendar.view

import com.ixdelia.ui.calendar.model.MonthHeaderItem

/**
 * The header shown above each month of the calendar.
 */
interface MonthHeaderView {

    /**
     * The view comes from a MonthHeaderItemFactory and gets its content here.
     */
    fun bind(model: MonthHeaderItem)
}
