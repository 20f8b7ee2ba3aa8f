/*
 * Builds month header views for the calendar and attaches to each new view the one listener given
 * to the factory.
 */
package ru.cyvatix.screen.pricecalendar.calendar.month

import android.content.Context

import com.ixdelia.ui.calendar.factory.MonthHeaderItemFactory

class ClickableMonthHeaderFactory(private val listener: ClickableMonthHeaderView.Listener) :
    MonthHeaderItemFactory<ClickableMonthHeaderView> {

    override fun createView(context: Context): ClickableMonthHeaderView =
        ClickableMonthHeaderView(context).also { it.listener = listener }
}
