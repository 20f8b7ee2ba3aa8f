/*
 * Shows the date picker screen and passes user input to CalendarPickerPresenter, which drives the
 * view back through the CalendarPickerMvpView methods such as loadCalendar, selectDates and
 * highlightDates. onCreate builds the Dagger component, hands its presenter to the base class and
 * then pushes the arguments bundle into that presenter. onViewCreated wires the listeners and only
 * then calls onViewInitialized, so the views are ready when the presenter calls back. The integer
 * calendarType, read once from the arguments, picks the selection mode, whether the one-way button
 * shows and whether the legend stays on phones.
 */
package ru.cyvatix.screen.calendar.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import java.util.Date
import kotlinx.android.synthetic.main.calendar_picker_fragment.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.calendar.dependency.CalendarPickerComponent
import ru.cyvatix.screen.calendar.dependency.DaggerCalendarPickerComponent
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel
import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter
import ru.cyvatix.ui.fragment.BaseMvpFragment

class CalendarPickerFragment : BaseMvpFragment<CalendarPickerMvpView, CalendarPickerPresenter>(), CalendarPickerMvpView {

    private lateinit var component: CalendarPickerComponent
    /**
     * Set from the arguments in loadArgs; it is 0 when absent, which is also the default in
     * newInstance.
     */
    private var calendarType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the component and presenter, across configuration
        // changes instead of rebuilding them.
        retainInstance = true

        // Order matters: the presenter comes from the component, and loadArgs calls setters on
        // that presenter.
        createComponent()
        setPresenter(component.calendarPickerPresenter)
        loadArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?)
        = inflater.inflate(R.layout.calendar_picker_fragment, container, false) as ViewGroup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        presenter.onViewInitialized()
    }

    private fun initView() {
        calendarPickerView.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                presenter.dateSelected(date)
            }
        })
        btnSelectOneWay.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onOneWayClicked()
            }
        })
        // Returning true marks the menu item as handled; any other item id is left unhandled.
        fapPriceChart.onItemSelected = onItemSelected@{
            return@onItemSelected when (it.itemId) {
                R.id.action_price_chart -> {
                    presenter.onPriceChartClicked()
                    true
                }
                else -> false
            }
        }
        // calendarType is already set here, because loadArgs ran in onCreate before the view
        // existed.
        if (isPhone) {
            setUpPhoneHeaderView()
        }
    }

    /**
     * The calendarType parameter shadows the field; this method uses the value the presenter
     * passes.
     */
    override fun loadCalendar(
        calendarType: Int,
        firstCalendarDate: Date,
        lastCalendarDate: Date,
        currentDate: Date?,
        selectedDates: List<Date>,
        showFaq: Boolean,
        showPriceCalView: Boolean,
        calendarPricesModel: CalendarPricesModel,
        showPrices: Boolean,
        passengersCount: Int,
        returnEnabled: Boolean,
        scrollToCurrentMonth: Boolean
    ) {
        with(fapPriceChart) {
            // The price chart button needs both flags; for example, showPrices true with
            // showPriceCalView false keeps it hidden.
            isVisible = showPrices && showPriceCalView
        }
        calendarPickerView.init(
            minDate = firstCalendarDate,
            maxDate = lastCalendarDate,
            swipeMode = false,
            withCalendarPrices = showPrices,
            passengersCount = passengersCount
        )
        // Type 3 lets the user tap several separate dates; every other type selects a range.
        calendarPickerView.setSelectionMode(if (calendarType == 3) {
            CalendarPickerView.SelectionMode.MULTIPLE
        } else {
            CalendarPickerView.SelectionMode.RANGE
        })
        selectDates(selectedDates)
        highlightDates(calendarPricesModel)

        // A non-null currentDate wins over the first calendar date. With showFaq true and no
        // currentDate the list is not scrolled, and nothing scrolls here when scrollToCurrentMonth
        // is false.
        if (currentDate != null && scrollToCurrentMonth) {
            goToSelectedDate(currentDate)
        } else if (!showFaq && scrollToCurrentMonth) {
            goToSelectedDate(firstCalendarDate)
        }

        if (calendarType == 1 || calendarType == 4
        ) {
            showOneWayButton()
        } else {
            hideOneWayButton()
        }
        // Runs after the scroll above, so for type 4 with a non-empty selection the view ends on
        // selectedDates[0] even when currentDate was given. This scroll ignores
        // scrollToCurrentMonth.
        if (calendarType == 4 && selectedDates.isNotEmpty()) {
            goToSelectedDate(selectedDates[0])
        }
    }

    private fun createComponent() {
        component = DaggerCalendarPickerComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    @SuppressLint("WrongConstant")
    private fun loadArgs() {
        // With no arguments bundle none of the presenter setters run. Missing keys read as 0,
        // false or null, so an absent list reaches setSelectedDates as null.
        arguments?.apply {
            calendarType = getInt(EXTRA_CALENDAR_TYPE)
            presenter.apply {
                setCalendarType(this@CalendarPickerFragment.calendarType)
                setRequestCode(getString(EXTRA_REQUEST_CODE))
                setMinDateString(getString(EXTRA_MIN_AVAILABLE_DATE))
                setSelectedDates(getStringArrayList(EXTRA_SELECTED_DATES))
                setCurrentDate(getString(EXTRA_CURRENT_DATE))
                setReturnEnabled(getBoolean(EXTRA_RETURN_ENABLED))
                setWithMinPrices(getBoolean(EXTRA_WITH_MIN_PRICES))
                setReturnDate(getString(EXTRA_RETURN_DATE_TO_SHOW))
            }
        }
    }

    private fun hideOneWayButton() {
        btnSelectOneWay.isVisible = false
        // Parks the hidden button at an offset so that showOneWayButton can slide it from there
        // back to zero.
        btnSelectOneWay.translationY = resources.getDimension(R.dimen.without_return_button_translation)
    }

    private fun showOneWayButton() {
        // Animates from the current offset, so a button already at zero appears without movement.
        ObjectAnimator.ofFloat(btnSelectOneWay, View.TRANSLATION_Y, btnSelectOneWay.translationY, 0f).start()
        btnSelectOneWay.isVisible = true
    }

    override fun createPresenter() = presenter

    override fun selectDates(selectedDates: List<Date>) {
        // Clearing first makes each call replace the selection rather than add to it.
        calendarPickerView.clearOldSelections()
        for (date in selectedDates) {
            calendarPickerView.selectDate(date)
        }
    }

    override fun highlightDates(pricesModel: CalendarPricesModel) {
        calendarPickerView.priceData = pricesModel
    }

    override fun clearCalendarPrices() = calendarPickerView.clearPrices()

    override fun setHeaderTitle(@StringRes headerTitle: Int) = setTitle(headerTitle)

    override fun updateCalendar() = calendarPickerView.update()

    /**
     * A null date scrolls to the current moment instead.
     */
    private fun goToSelectedDate(firstCalendarDate: Date?) {
        if (firstCalendarDate != null) {
            calendarPickerView.scrollToDate(firstCalendarDate)
        } else {
            calendarPickerView.scrollToDate(Date())
        }
    }

    private fun setUpPhoneHeaderView() {
        // Only types 0 and 1 keep the legend; any other type hides it.
        if (calendarType != 0 && calendarType != 1) {
            legendView.isVisible = false
        }
    }

    companion object {

        /**
         * Writes each value under the key that loadArgs reads; the list is copied into an
         * ArrayList because Bundle stores only that list type.
         */
        @JvmStatic
        fun newInstance(
            calendarType: Int = 0,
            minAvailableDate: String? = null,
            currentDate: String? = null,
            returnEnabled: Boolean = false,
            withMinPrices: Boolean = false,
            returnDateToShow: String? = null,
            selectedDates: List<String> = emptyList(),
            requestCode: String? = null
        ): CalendarPickerFragment {
            return CalendarPickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_CALENDAR_TYPE, calendarType)
                    putString(EXTRA_MIN_AVAILABLE_DATE, minAvailableDate)
                    putString(EXTRA_CURRENT_DATE, currentDate)
                    putBoolean(EXTRA_RETURN_ENABLED, returnEnabled)
                    putBoolean(EXTRA_WITH_MIN_PRICES, withMinPrices)
                    putString(EXTRA_RETURN_DATE_TO_SHOW, returnDateToShow)
                    putStringArrayList(EXTRA_SELECTED_DATES, ArrayList(selectedDates))
                    putString(EXTRA_REQUEST_CODE, requestCode)
                }
            }
        }

        private const val EXTRA_CALENDAR_TYPE = "extra_calendar_type"
        private const val EXTRA_MIN_AVAILABLE_DATE = "extra_min_available_date"
        private const val EXTRA_CURRENT_DATE = "extra_current_date"
        private const val EXTRA_RETURN_ENABLED = "extra_return_enabled"
        private const val EXTRA_WITH_MIN_PRICES = "extra_with_min_prices"
        private const val EXTRA_RETURN_DATE_TO_SHOW = "extra_return_date_to_show"
        private const val EXTRA_SELECTED_DATES = "extra_selected_dates"
        private const val EXTRA_REQUEST_CODE = "extra_request_code"
    }
}
