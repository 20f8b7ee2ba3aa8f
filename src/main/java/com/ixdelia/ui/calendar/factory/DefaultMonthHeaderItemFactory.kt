package com.ixdelia.ui.calendar.factory

import android.content.Context
import com.ixdelia.ui.calendar.view.DefaultMonthHeaderView

/**
 * Month headers showing month name and year.
 */
class DefaultMonthHeaderItemFactory : MonthHeaderItemFactory<DefaultMonthHeaderView> {

    /**
     * Returns a new view on every call; its content arrives later through bind.
     */
    override fun createView(context: Context): DefaultMonthHeaderView = DefaultMonthHeaderView(context)
}
