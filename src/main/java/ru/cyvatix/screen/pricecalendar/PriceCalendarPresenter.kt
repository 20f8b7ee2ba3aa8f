/*
 * Drives a price calendar screen. On attach it picks a single-date or range selector, sets the
 * calendar bounds from the schedules or from a one-year window, and sends view and calendar
 * actions through one handler. Selections update departDate and returnDate, and these decide
 * whether day cells show departure or return prices and availability. Each month shown starts a
 * background price load, and a successful load refreshes the calendar and the search button text.
 * attachView must run before any action arrives, because it assigns dateSelector.
 */
package ru.cyvatix.screen.pricecalendar

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.calendar.CalendarViewAction
import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import com.ixdelia.ui.calendar.selector.DepartDateSelector
import com.ixdelia.ui.calendar.selector.RangeDateSelector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.pricecalendar.calendar.day.PriceCalendarDayItemFactory
import ru.cyvatix.screen.pricecalendar.calendar.day.ScheduleCalendarDayItemFactory
import ru.cyvatix.screen.pricecalendar.model.PriceCalendarParams
import ru.cyvatix.screen.pricecalendar.model.PriceInfo
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

class PriceCalendarPresenter(
    private val params: PriceCalendarParams,
    private val repository: PriceCalendarRepository,
    private val deviceInfo: DeviceDataProvider,
    private val onDatesSelected: (LocalDate, LocalDate?) -> Unit
) : BasePresenter<PriceCalendarView>() {

    /**
     * Starting dates come from params; a null or blank string gives null.
     */
    private var departDate: LocalDate? = params.departureDate.parseLocalDate()
    private var returnDate: LocalDate? = params.returnDate.parseLocalDate()
    /**
     * Assigned in attachView before the day item factories are built, and their callbacks read it
     * through pricesDepartMode.
     */
    private lateinit var dateSelector: CalendarDateSelector

    /**
     * Public so the view can push its own actions, such as OnSearchClicked; it is typed Any
     * because the merged stream mixes both action kinds.
     */
    val viewActions = PublishRelay.create<Any>()
    private val calendarActions = PublishRelay.create<CalendarViewAction>()

    override fun attachView(view: PriceCalendarView) {
        super.attachView(view)

        dateSelector = when {
            params.isRoundtrip -> RangeDateSelector(departDate, returnDate, calendarActions)
            else -> DepartDateSelector(departDate, calendarActions)
        }

        // Schedule bounds are used only when every needed schedule is present. A one-way trip
        // needs only departSchedule, while a roundtrip with only departSchedule falls back to the
        // one-year window.
        if (params.departSchedule != null && (params.returnSchedule != null || !params.isRoundtrip)) {
            val scheduleDates = params.departSchedule.orEmpty() + params.returnSchedule.orEmpty()
            // If both lists are empty, min and max return null, so the bounds become today and one
            // year ahead.
            val startDate = scheduleDates.min() ?: LocalDate.now()
            val endDate = scheduleDates.max() ?: LocalDate.now().plusYears(1)
            view.initCalendar(startDate, endDate, dateSelector, ScheduleCalendarDayItemFactory(::getPrice, ::isDateAvailable))
        } else {
            view.initCalendar(LocalDate.now(), LocalDate.now().plusYears(1), dateSelector, PriceCalendarDayItemFactory(::getPrice))
        }

        // An error is logged and ends this subscription, so later actions are no longer handled.
        Observable.merge(viewActions, calendarActions)
            .subscribeBy(
                onNext = this::handleAction,
                onError = Timber::w
            )
            .addTo(disposables)

        // A range selection can later disable search until an end date is picked.
        view.setSearchEnabled(true)
        updateSearchText()
        // Called after the subscription so a roundtrip opened with a return date gets that month's
        // return prices at once.
        preloadPrices()
    }

    private fun handleAction(action: Any) {
        when (action) {
            is CalendarViewAction.OnDateSelected -> departDate = action.date
            is CalendarViewAction.OnRangeSelected -> {
                departDate = action.start
                returnDate = action.end
                view.setSearchEnabled(returnDate != null)
                updateSearchText()
            }
            is CalendarViewAction.OnMonthShown -> {
                // Depart mode loads departure prices for the month. Otherwise the range has a
                // start but no end, so return prices for that start are loaded.
                if (pricesDepartMode()) {
                    loadDepartPrices(action.yearMonth)
                } else {
                    loadReturnPrices(action.yearMonth)
                }
            }
            is PriceCalendarView.Action.OnSearchClicked -> {
                // Without a depart date the click does nothing.
                if (departDate != null) {
                    onDatesSelected.invoke(departDate!!, returnDate)
                }
            }
        }
    }

    // Return prices are shown only while a range selection is waiting for its end date
    private fun pricesDepartMode() = departDate == null || returnDate != null || dateSelector !is RangeDateSelector

    private fun preloadPrices() {
        if (dateSelector is RangeDateSelector && returnDate != null) {
            loadReturnPrices(YearMonth.from(returnDate))
        }
    }

    private fun loadDepartPrices(month: YearMonth) {
        // The last argument is true only when a single date is being picked.
        val singleSource = repository.departPrices(params.originCity, params.destinationCity, month, dateSelector !is RangeDateSelector)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        singleSource.subscribeBy(
            onSuccess = {
                if (it) {
                    view.updateCalendar()
                    updateSearchText()
                }
            },
            onError = Timber::w
        ).addTo(disposables)
    }

    private fun loadReturnPrices(month: YearMonth) {
        // Does nothing while no depart date is set.
        departDate?.let { departDate ->
            val singleSource = repository.returnPrices(params.originCity, params.destinationCity, departDate, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            singleSource.subscribeBy(
                onSuccess = {
                    if (it) {
                        // Unlike depart loads, the search text is updated even when the Single
                        // emits false.
                        view.updateCalendar()
                    }
                    updateSearchText()
                },
                onError = Timber::w
            ).addTo(disposables)
        }
    }

    private fun getPrice(date: LocalDate): PriceInfo? {
        return if (pricesDepartMode()) {
            repository.getDepartPrice(date)
        } else if (date.isAfter(departDate)) {
            departDate?.let { repository.getReturnPrice(it, date) }
        } else {
            null
        }
    }

    private fun isDateAvailable(date: LocalDate): Boolean {
        return if (pricesDepartMode()) {
            // A null schedule makes every date available.
            params.departSchedule == null || params.departSchedule.contains(date)
        } else {
            params.returnSchedule == null || params.returnSchedule.contains(date)
        }
    }

    private fun updateSearchText() {
        // A local copy lets the null check smart-cast inside the when.
        val returnDate = returnDate
        val returnPrice = when {
            departDate != null && returnDate != null -> repository.getReturnPrice(departDate!!, returnDate)?.priceWithCurrency
            else -> null
        }

        // The price is shown only for the exact selected depart and return pair; otherwise the
        // generic text is used.
        if (returnDate != null && returnPrice != null) {
            view.setSearchButtonText(deviceInfo.resources.getString(
                ru.cyvatix.base.R.string.anywhere_start_search_from,
                returnPrice
            ))
        } else {
            view.setSearchButtonText(deviceInfo.resources.getString(
                ru.cyvatix.base.R.string.anywhere_start_search
            ))
        }
    }
}

/**
 * Null or blank input gives null; any other string goes through the server-format converter.
 */
private fun String?.parseLocalDate(): LocalDate? {
    return if (isNullOrBlank()) null else DateUtils.convertFromServerToLocalDate(this!!)
}
