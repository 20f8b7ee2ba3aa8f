/*
 * Contract the presenter drives: it builds the calendar once with bounds, selector and cell
 * factory, then toggles and relabels the search button and asks for redraws after prices load. The
 * view sends OnSearchClicked through the presenter's viewActions.
 */
package ru.cyvatix.screen.pricecalendar

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import org.threeten.bp.LocalDate

interface PriceCalendarView : MvpView {

    fun initCalendar(startDate: LocalDate, endDate: LocalDate, dateSelector: CalendarDateSelector, dayItemFactory: CalendarDayItemFactory<*, *>)
    fun setSearchEnabled(enabled: Boolean)
    fun setSearchButtonText(text: String)
    fun updateCalendar()

    sealed class Action {
        object OnSearchClicked : Action()
    }
}
