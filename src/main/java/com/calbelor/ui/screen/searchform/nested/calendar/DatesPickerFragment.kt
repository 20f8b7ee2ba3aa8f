package com.calbelor.ui.screen.searchform.nested.calendar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerView.DatesModel
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.view.calendar.HLCalendarPickerView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.DateUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_date_picker.*
import org.threeten.bp.LocalDate

class DatesPickerFragment : BaseMvpFragment<DatesPickerView, DatesPickerPresenter, DatesPickerFragment.Snapshot>(), DatesPickerView {

    /**
     * Set either by create or by restoreStateFromSnapshot; createPresenter reads it, and reading
     * it before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var component: DatesPickerComponent
    /**
     * onViewCreated and the listeners read this to choose the title, the picker setup and which
     * DatesModel subclass to emit, so it must be assigned before the view is created.
     */
    private lateinit var type: DatesPickerType

    /**
     * Carries every date the user picks to whoever subscribes through selectedDatesObservable; a
     * PublishRelay replays nothing, so only picks made after subscribing reach a subscriber.
     */
    private val datesRelay = PublishRelay.create<DatesModel>()
    /**
     * Last dates the user tapped or ranged; bindTo prefers these over the model's dates for a full
     * range, so a selection survives rebinding and snapshot restore.
     */
    private var selectedDates = listOf<LocalDate>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same fragment object, and with it the lateinit fields and relay, across
        // configuration changes.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no context yet, run is skipped and the title is set to null.
        requireView().findViewById<TextView>(R.id.appBarTitle).text = context?.run {
            getString(
                when (type) {
                    DatesPickerType.CHECK_IN -> R.string.hl_title_check_in
                    DatesPickerType.CHECK_OUT -> R.string.hl_title_check_out
                    DatesPickerType.FULL -> R.string.hl_title_dates
                }
            )
        }

        ViewUtils.addLeftAndRightPaddingsForWideScreen(calendarView)
        when (type) {
            DatesPickerType.CHECK_IN, DatesPickerType.CHECK_OUT -> setUpSingleDatePicker()
            DatesPickerType.FULL -> setUpFullDatesPicker()
        }
    }

    private fun setUpSingleDatePicker() {
        if (type == DatesPickerType.CHECK_OUT) {
            // Only check-out gets the inactive-day handling; check-in taps go straight to the
            // date-selected listener below.
            calendarView.inactiveSelectedListener = object : HLCalendarPickerView.OnInactiveDaySelected {
                override fun onInactiveDaySelected(date: LocalDate, prevDates: List<LocalDate>) {
                    // The dialog's callback puts back the dates selected before the tap, while
                    // selectedDates already holds the tapped day.
                    Dialogs.showDatesPickerPreviousDayNoticeDialog(requireActivity()) { selectDates(prevDates) }
                    this@DatesPickerFragment.selectedDates = listOf(date)
                }
            }
        }

        calendarView.setOnDateSelectedListener(object : HLCalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: LocalDate) {
                // The else branch cannot be reached from onViewCreated, which calls this setup
                // only for CHECK_IN and CHECK_OUT.
                datesRelay.accept(
                    when (type) {
                        DatesPickerType.CHECK_IN -> DatesModel.CheckIn(date)
                        DatesPickerType.CHECK_OUT -> DatesModel.CheckOut(date)
                        else -> throw IllegalArgumentException("invalid single date type - $type")
                    }
                )
            }

            override fun onDateUnselected(date: LocalDate) {
            }
        })
    }

    private fun setUpFullDatesPicker() {
        calendarView.inactiveSelectedListener = object : HLCalendarPickerView.OnInactiveDaySelected {
            override fun onInactiveDaySelected(date: LocalDate, prevDates: List<LocalDate>) {
                Dialogs.showDatesPickerPreviousDayNoticeDialog(requireActivity()) { selectDates(prevDates) }
                this@DatesPickerFragment.selectedDates = listOf(date)
            }
        }

        calendarView.onRangeSelectedListener = object : HLCalendarPickerView.OnRangeSelectedListener {
            override fun onRangeSelected(startDate: LocalDate, finishDate: LocalDate, validRange: Boolean) {
                // An invalid range still goes out, as INVALID_DATES_MODEL, so subscribers learn
                // the previous pick no longer holds.
                if (!validRange) {
                    Toasts.showCalendarInvalidRange(requireContext())
                    datesRelay.accept(DatesPickerView.INVALID_DATES_MODEL)
                } else {
                    // Swallow further touches once a valid range has been picked
                    calendarView.setOnTouchListener { _, _ ->
                        true
                    }
                    datesRelay.accept(DatesModel.Full(startDate, finishDate))
                }
                // Recorded in both branches, so a later bindTo re-selects even an invalid range.
                selectedDates = listOf(startDate, finishDate)
            }
        }
    }

    override fun onDestroyView() {
        // Listeners are detached while calendarView can still be reached, before the base class
        // tears the view down.
        calendarView.inactiveSelectedListener = null
        calendarView.onRangeSelectedListener = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.hl_fragment_date_picker

    override fun createPresenter(): DatesPickerPresenter = component.presenter()

    /**
     * Reads the live calendar selection; if the view is already gone the snapshot holds an empty
     * list.
     */
    override fun takeSnapshot() = Snapshot(
        component,
        type,
        calendarView?.selectedDatesRange ?: listOf()
    )

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        type = snapshot.type
        selectedDates = snapshot.selectedDates
    }

    override fun bindTo(model: DatesModel) {
        // For check-out with minDate D the window is D+1 to D+31; with no minDate it is tomorrow
        // to tomorrow+30; every other model gets today to today+1 year.
        val actualToday = DateUtils.actualToday()
        val actualTomorrow = actualToday.plusDays(1)
        var minDate = actualToday
        var maxDate = actualToday.plusYears(1)

        val mode: HLCalendarPickerView.SelectionMode = when (model) {
            is DatesModel.CheckIn,
            is DatesModel.CheckOut -> HLCalendarPickerView.SelectionMode.SINGLE

            is DatesModel.Full ->
                if (DateUtils.isPreviousDayActualAnywhereOnThePlanet()) {
                    HLCalendarPickerView.SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY
                } else {
                    HLCalendarPickerView.SelectionMode.RANGE
                }
        }

        if (model is DatesModel.CheckOut) {
            minDate = model.minDate?.plusDays(1) ?: actualTomorrow
        }

        if (model is DatesModel.CheckOut) {
            maxDate = minDate.plusDays(30)
        }

        // init must come first: withSelectedDates is called on the object it returns.
        val dates = calendarView.init(minDate, maxDate, mode)

        when (model) {
            is DatesModel.CheckIn -> dates.withSelectedDates(listOf(model.checkIn))
            is DatesModel.CheckOut -> dates.withSelectedDates(listOf(model.checkOut))
            is DatesModel.Full -> {
                // A copy is taken, so the calendar never holds the fragment's own list; with
                // nothing picked yet it falls back to the model's check-in and check-out.
                val selectedDates = if (this.selectedDates.isNotEmpty()) ArrayList(this.selectedDates) else listOf(model.checkIn, model.checkOut)
                dates.withSelectedDates(selectedDates)
            }
        }
    }

    internal fun selectDates(dates: List<LocalDate>) {
        // Clearing first means the calendar ends up holding exactly the given dates, in the given
        // order, rather than adding to the current selection.
        calendarView.reset()
        dates.forEach { date ->
            calendarView.selectDate(date)
        }
    }

    override fun selectedDatesObservable(): Observable<DatesModel> = datesRelay

    data class Snapshot(
        val component: DatesPickerComponent,
        val type: DatesPickerType,
        val selectedDates: List<LocalDate>
    )

    companion object {
        /**
         * Fields are assigned directly instead of through arguments, so after recreation they come
         * back only through restoreStateFromSnapshot.
         */
        fun create(component: DatesPickerComponent): DatesPickerFragment {
            return DatesPickerFragment().apply {
                this.component = component
                this.type = component.type()
            }
        }
    }
}
