/*
 * Shows a date-range calendar with a search button and hands all decisions to a presenter taken
 * from a dependency-injection component. The component is built in create() from the params and
 * the onDatesSelected callback, so the fragment must be made through create() before onCreate
 * runs. The presenter pushes state in through initCalendar, updateCalendar, setSearchEnabled and
 * setSearchButtonText, and the fragment sends search clicks back as actions on viewActions.
 */
package ru.cyvatix.screen.pricecalendar

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.ixdelia.ui.calendar.CalendarView
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.selector.CalendarDateSelector

import org.threeten.bp.LocalDate

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.pricecalendar.di.DaggerPriceCalendarComponent
import ru.cyvatix.screen.pricecalendar.di.PriceCalendarComponent
import ru.cyvatix.screen.pricecalendar.di.PriceCalendarModule
import ru.cyvatix.screen.pricecalendar.model.PriceCalendarParams
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toolbar.AppBar

class PriceCalendarFragment : BaseMvpFragment<PriceCalendarView, PriceCalendarPresenter>(), PriceCalendarView {

    /**
     * Set only in create(); on an instance made any other way, such as one the system recreates
     * with the no-argument constructor, onCreate throws because this lateinit is still unset.
     */
    private lateinit var component: PriceCalendarComponent

    companion object {
        fun create(
            params: PriceCalendarParams,
            onDatesSelected: (LocalDate, LocalDate?) -> Unit
        ): PriceCalendarFragment {
            return PriceCalendarFragment().apply {
                component = DaggerPriceCalendarComponent
                    .builder()
                    .appComponent(AppComponent.get())
                    .priceCalendarModule(PriceCalendarModule(params, onDatesSelected))
                    .build()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the component and presenter, across configuration
        // changes, because only create() can build the component.
        retainInstance = true
        presenter = component.presenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_anywhere_direction_calendar, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A click only forwards OnSearchClicked to the presenter, which decides what the search
        // does.
        requireView().findViewById<FrameLayout>(R.id.startSearchButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.viewActions.accept(PriceCalendarView.Action.OnSearchClicked)
            }
        })
        // When the listener gets true the app bar elevation becomes 0; when it gets false it
        // becomes default_appbar_elevation in pixels.
        requireView().findViewById<CalendarView>(R.id.calendarView)!!.canCalendarScrollListener = {
            val elevation = if (it) 0f else resources.getDimensionPixelSize(R.dimen.default_appbar_elevation).toFloat()
            requireView().findViewById<AppBar>(R.id.appBar).elevation = elevation
        }
    }

    /**
     * Returns the presenter already set in onCreate instead of building one, so it depends on
     * onCreate having run first.
     */
    override fun createPresenter(): PriceCalendarPresenter = presenter

    override fun initCalendar(startDate: LocalDate, endDate: LocalDate, dateSelector: CalendarDateSelector, dayItemFactory: CalendarDayItemFactory<*, *>) {
        requireView().findViewById<CalendarView>(R.id.calendarView)!!.init(startDate, endDate, calendarDateSelector = dateSelector, dayItemFactory = dayItemFactory)
    }

    override fun updateCalendar() {
        requireView().findViewById<CalendarView>(R.id.calendarView).update()
    }

    override fun setSearchEnabled(enabled: Boolean) {

        // Besides disabling clicks below, the disabled state dims the label to white_pct_40 while
        // the enabled state uses plain white.
        if (enabled) {
            requireView().findViewById<TextView>(R.id.buttonTextView).setTextColor(Color.WHITE)
        } else {
            requireView().findViewById<TextView>(R.id.buttonTextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.white_pct_40))
        }
        requireView().findViewById<FrameLayout>(R.id.startSearchButton).isEnabled =  enabled
    }

    override fun setSearchButtonText(text: String) {
        requireView().findViewById<TextView>(R.id.buttonTextView).text = text
    }
}
