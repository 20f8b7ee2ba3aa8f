/*
 * Shows a scrolling list of months below a row of weekday labels, and refreshes them when dates
 * are selected or scrolling settles. The constructor inflates the layout and reads padding and
 * cell-height attributes. init(...) must be called before the calendar shows anything: it sizes
 * the day cells, builds CalendarSettings, labels the weekday row and fills a CalendarAdapter with
 * one MonthItem per month. Refreshes go through update(); non-immediate requests are debounced and
 * applied only while scrolling is idle. The scroll listener switches the weekday row between flat
 * and elevated. Detaching removes the listener and ends the subscriptions.
 */
package com.ixdelia.ui.calendar

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.ScreenUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.R
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultMonthHeaderItemFactory
import com.ixdelia.ui.calendar.factory.MonthHeaderItemFactory
import com.ixdelia.ui.calendar.model.CalendarViewItem
import com.ixdelia.ui.calendar.model.MonthHeaderItem
import com.ixdelia.ui.calendar.model.MonthItem
import com.ixdelia.ui.calendar.model.WeekItem
import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.android.synthetic.main.view_calendar.view.*
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.WeekFields
import timber.log.Timber

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Stays null until init(...) runs, so update(immediately = true) does nothing before then.
     */
    private var monthsAdapter: CalendarAdapter? = null
    /**
     * Carries non-immediate refresh requests into the debounced subscription set up in init(...).
     */
    private val updateEventStream: PublishRelay<Unit> = PublishRelay.create()
    private val disposables = CompositeDisposable()
    /**
     * Assigned only in init(...); initDaysOfWeek and prepareItems read it, so they must run after
     * that assignment.
     */
    private lateinit var calendarSettings: CalendarSettings

    /**
     * Written by the scroll listener and read when a debounced refresh arrives, so a refresh that
     * lands mid-scroll is dropped.
     */
    private val currentScrollState = AtomicInteger(RecyclerView.SCROLL_STATE_IDLE)
    private var calendarPaddingStart: Int = 0
    private var calendarPaddingEnd: Int = 0
    /**
     * The setter reapplies padding, so changing this at runtime moves the list's bottom padding at
     * once.
     */
    var calendarPaddingBottom: Int = 0
        set(value) {
            field = value
            updatePadding()
        }

    /**
     * Zero (the attribute default) means cells are as tall as they are wide.
     */
    private var dayCellHeight: Int = 0

    /**
     * Receives true while the list is scrolled away from its top, and false once it is back at the
     * top.
     */
    var canCalendarScrollListener: (canScroll: Boolean) -> Unit = { }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Null until the first scroll callback; afterwards true when the list was last seen away
        // from the top.
        private var savedScrollState: Boolean? = null
        private val transitionDrawable =
            ContextCompat.getDrawable(context, R.drawable.bg_calendar_day_of_week_transition) as TransitionDrawable

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrolledToTop = !recyclerView.canScrollVertically(-1)
            // The saved value is the negation of the previous scrolledToTop, so the xor is true
            // exactly when the top state has not changed; repeated callbacks in the same state
            // return here.
            if (savedScrollState != null && savedScrollState!!.xor(scrolledToTop)) return

            canCalendarScrollListener(!scrolledToTop)

            if (!scrolledToTop) {
                showWeekContainerElevated()
            } else {
                showWeekContainerAsBackground()
            }

            savedScrollState = !scrolledToTop
        }

        private fun showWeekContainerAsBackground() {
            // On the first callback the drawable snaps to its start state without animating; later
            // calls animate back over TRANSITION_DURATION.
            if (savedScrollState == null) {
                transitionDrawable.resetTransition()
            } else {
                transitionDrawable.reverseTransition(TRANSITION_DURATION)
            }
            daysOfWeekContainer.background = transitionDrawable
            daysOfWeekContainer.elevation = 0F
        }

        private fun showWeekContainerElevated() {
            // A zero duration on the first callback puts the drawable straight into its end state,
            // with no fade when the list opens already scrolled.
            transitionDrawable.startTransition(if (savedScrollState == null) 0 else TRANSITION_DURATION)
            daysOfWeekContainer.background = transitionDrawable
            daysOfWeekContainer.elevation = resources.getDimensionPixelSize(R.dimen.elevation_small).toFloat()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // This goes through the debounced path; the state is stored right after, before
                // the debounce fires, so the idle check there sees IDLE.
                update()
            }
            currentScrollState.set(newState)
        }
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_calendar, this, true)

        // Attributes not set in XML fall back to 0.
        context.obtainStyledAttributes(attrs, R.styleable.CalendarView, 0, 0).apply {
            calendarPaddingStart =
                getDimensionPixelSize(R.styleable.CalendarView_cv_paddingStart, 0)
            calendarPaddingEnd = getDimensionPixelSize(R.styleable.CalendarView_cv_paddingEnd, 0)
            calendarPaddingBottom =
                getDimensionPixelSize(R.styleable.CalendarView_cv_paddingBottom, 0)
            dayCellHeight = getDimensionPixelSize(R.styleable.CalendarView_cv_dayCellHeight, 0)
            recycle()
        }

        with(daysOfWeekContainer) {
            // Adds the calendar's own start and end padding to the row's existing padding so the
            // labels line up with the day columns.
            setPaddingRelative(
                calendarPaddingStart + paddingStart,
                paddingTop,
                calendarPaddingEnd + paddingEnd,
                paddingBottom
            )
        }

        updatePadding()
        calendarRecyclerView.addOnScrollListener(onScrollListener)
    }

    private fun updatePadding() {
        // Keeps the list's top padding and replaces only start, end and bottom.
        with(calendarRecyclerView) {
            setPaddingRelative(
                calendarPaddingStart,
                calendarRecyclerView.paddingTop,
                calendarPaddingEnd,
                calendarPaddingBottom
            )
        }
    }

    fun init(
        startDate: LocalDate = LocalDate.now(),
        endDate: LocalDate = LocalDate.now().plusMonths(12),
        unavailableDate: LocalDate = LocalDate.now().plusMonths(12),
        startDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
        calendarDateSelector: CalendarDateSelector,
        dayItemFactory: CalendarDayItemFactory<*, *> = DefaultCalendarDayItemFactory(),
        monthHeaderItemFactory: MonthHeaderItemFactory<*> = DefaultMonthHeaderItemFactory()
    ) {
        disposables.clear()
        // Removing first keeps a repeated init(...) from registering the listener twice.
        calendarRecyclerView.removeOnScrollListener(onScrollListener)
        calendarRecyclerView.addOnScrollListener(onScrollListener)

        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Integer division truncates: a 1080 px screen with 16 px calendar padding on each side
        // and no margins or view padding gives 1048 / 7 = 149 px per cell.
        val cellWidth = (
            screenWidth - calendarPaddingStart -
                calendarPaddingEnd -
                (marginStart + marginEnd) -
                paddingStart -
                paddingEnd
            ) / NUMBER_OF_DAY_OF_THE_WEEK
        val cellHeight = if (dayCellHeight == DEFAULT_DAY_CELL_HEIGHT_VALUE) {
            cellWidth
        } else {
            dayCellHeight
        }
        val isRtl = context.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_rtl)
        calendarSettings = CalendarSettings(
            calendarDateSelector = calendarDateSelector,
            startDayOfWeek = startDayOfWeek,
            startDate = startDate,
            endDate = endDate,
            unavailableDate = unavailableDate,
            cellWidth = cellWidth,
            cellHeight = cellHeight,
            isRtl = isRtl
        )

        initDaysOfWeek()
        initMonths(dayItemFactory, monthHeaderItemFactory)
        // Bursts of requests within 300 ms collapse into one refresh, and that refresh is skipped
        // unless the list is idle when it fires.
        updateEventStream
            .debounce(UPDATE_DEBOUNCE_TIME, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::w,
                onNext = {
                    if (currentScrollState.get() == RecyclerView.SCROLL_STATE_IDLE) {
                        update(immediately = true)
                    }
                }
            )
            .addTo(disposables)
        // Date and range selections refresh at once, bypassing the debounce and the idle check.
        calendarDateSelector.externalActions
            .filter { it is CalendarViewAction.OnDateSelected || it is CalendarViewAction.OnRangeSelected }
            .subscribeBy(
                onError = Timber::w,
                onNext = { update(immediately = true) }
            )
            .addTo(disposables)
    }

    fun update(immediately: Boolean = false) {
        if (immediately) {
            // Redraws every bound item from the adapter's current items; it does not rebuild the
            // month list.
            monthsAdapter?.notifyDataSetChanged()
        } else {
            updateEventStream.accept(Unit)
        }
    }

    override fun onDetachedFromWindow() {
        calendarRecyclerView.removeOnScrollListener(onScrollListener)
        // clear() leaves the container usable, so a later init(...) can subscribe again.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    private fun initDaysOfWeek() {
        repeat(NUMBER_OF_DAY_OF_THE_WEEK) { index ->
            val daysOfWeekTextView = (
                daysOfWeekContainer.getChildAt(
                    if (context.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_rtl)) {
                        // In RTL the children are filled from the last index (6) downwards, which
                        // mirrors the label order.
                        DAY_OF_WEEK_CONTAINER_COUNT - index
                    } else {
                        index
                    }
                ) as TextView
                )
            // DayOfWeek.plus wraps around, so starting on SUNDAY gives SUNDAY, MONDAY … SATURDAY.
            daysOfWeekTextView.text = calendarSettings.startDayOfWeek.plus(index.toLong())
                .getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }
    }

    private fun initMonths(
        dayItemFactory: CalendarDayItemFactory<*, *>,
        monthHeaderItemFactory: MonthHeaderItemFactory<*>
    ) {
        // prepareItems runs inside apply before the assignment, so it still sees the previous
        // adapter: null on the first init(...), which selects the first-load branch.
        monthsAdapter = CalendarAdapter(
            calendarSettings,
            dayItemFactory,
            monthHeaderItemFactory
        ).apply {
            setItems(prepareItems())
        }
        calendarRecyclerView.adapter = monthsAdapter
    }

    private fun prepareItems(): List<CalendarViewItem> {
        val monthItems = mutableListOf<MonthItem>()
        var startMonth = YearMonth.from(calendarSettings.startDate)
        val lastMonth = YearMonth.from(calendarSettings.endDate)

        val firstSelectedDate = calendarSettings.calendarDateSelector.getSelectedDates().takeIf { it.isNotEmpty() }?.first()

        // Months run inclusively from startDate's month to endDate's month; an endDate in an
        // earlier month gives an empty list.
        while (startMonth <= lastMonth) {
            val calendarMonth = prepareMonth(startMonth.atDay(1))

            monthItems += MonthItem(
                monthHeader = MonthHeaderItem(startMonth),
                weeks = calendarMonth
            )
            startMonth = startMonth.plusMonths(1)
        }

        val isFirstLoad = monthsAdapter == null || monthsAdapter?.items.isNullOrEmpty()
        if (isFirstLoad) {
            val firstMonth = YearMonth.from(calendarSettings.startDate)
            val selectedMonth = firstSelectedDate?.let { YearMonth.from(it) } ?: firstMonth
            // The month offset is used as the scroll position: a March start with a first selected
            // date in May scrolls to 2. With no selection the offset is 0.
            val monthIndex = ChronoUnit.MONTHS.between(firstMonth, selectedMonth).toInt()
            calendarRecyclerView.scrollToPosition(monthIndex)
        } else {
            // restoring scroll position
            calendarRecyclerView.apply {
                // Saving and immediately restoring the layout manager's state keeps the current
                // scroll position while the adapter is replaced.
                layoutManager?.onRestoreInstanceState(layoutManager?.onSaveInstanceState())
            }
        }

        return monthItems
    }

    private fun prepareMonth(startDate: LocalDate): List<WeekItem> {
        val weekItems = mutableListOf<WeekItem>()
        // first shown day is the start of the week containing the first day of the month
        var currentDate =
            startDate.minusDays(((startDate.dayOfWeek.value - 1 + DAY_OFFSETS[calendarSettings.startDayOfWeek.value - 1]) % NUMBER_OF_DAY_OF_THE_WEEK).toLong())

        // One WeekItem per seven days until the first of the next month is reached, giving four to
        // six weeks. A 28-day February that starts on the first weekday gives four.
        while (currentDate < startDate.plusMonths(1)) {
            weekItems += WeekItem(currentDate, startDate.month)
            currentDate = currentDate.plusDays(NUMBER_OF_DAY_OF_THE_WEEK.toLong())
        }
        return weekItems
    }

    companion object {
        /**
         * Milliseconds, used for the weekday row's background fade.
         */
        private const val TRANSITION_DURATION = 250
        private const val UPDATE_DEBOUNCE_TIME = 300L
        /**
         * Highest child index in the weekday row, used to mirror positions in RTL.
         */
        private const val DAY_OF_WEEK_CONTAINER_COUNT = 6
        private const val NUMBER_OF_DAY_OF_THE_WEEK = 7
        private const val DEFAULT_DAY_CELL_HEIGHT_VALUE = 0
        // Days to step back, on top of (day of week - 1), to reach the configured first day of the
        // week, by its value (Monday = 1): (8 - value) % 7.
        private val DAY_OFFSETS = intArrayOf(0, 6, 5, 4, 3, 2, 1)
    }
}
