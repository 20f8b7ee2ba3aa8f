package com.ixdelia.ui.calendar.factory

import android.content.Context
import com.ixdelia.ui.calendar.view.MonthHeaderView

/**
 * Creates the month header views of the calendar.
 */
interface MonthHeaderItemFactory<V : MonthHeaderView> {

    /**
     * Builds an empty header; MonthHeaderView.bind fills it for a month.
     */
    fun createView(context: Context): V
}
