/*
 * init() turns the bounds into the months list and resets the selection. Changes to selection
 * mode, selection and prices all end in update(), which recomputes each month's average price and
 * a grid of up to six weeks of cell descriptors. update() then hands the options, months and cells
 * to the adapter. Selected dates and cell dates are all truncated to local midnight, so plain Date
 * equality decides selection, range and price membership.
 */
package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The flights date picker: a vertical list of months (MonthView through CalendarAdapter) from the
 * month of minDate to the month of maxDate. Days in [minDate, maxDate] are selectable; days before
 * today among them are "selectable outdated" (yesterday can be picked after a confirmation).
 * A click only reports the date through [OnDateSelectedListener]; the selection shown is the one
 * set with [selectDate] / [clearOldSelections].
 */
class CalendarPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }

    enum class SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    private val calendarAdapter = CalendarAdapter()
    private val locale: Locale = Locale.getDefault()
    /**
     * LLLL is the stand-alone month name; init() upper-cases its first letter for the header.
     */
    private val monthNameFormat = SimpleDateFormat("LLLL yyyy", locale)

    private val months = mutableListOf<MonthDescriptor>()
    private val cells = mutableListOf<List<List<MonthCellDescriptor>>>()
    /**
     * Kept sorted and holding start-of-day dates only, so equality checks against cell dates work.
     */
    private val selectedDates = mutableListOf<Date>()

    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var withCalendarPrices = false
    private var swipeMode = false
    private var passengersCount = 1
    private var onDateSelectedListener: OnDateSelectedListener? = null

    var selectionMode: SelectionMode = SelectionMode.SINGLE
        private set

    /**
     * Prices per month; setting it marks every month whose average is known as loaded and colors
     * the days below / above / at the average.
     */
    var priceData: CalendarPricesModel? = null
        set(value) {
            // Any assignment, even of the same value, rebuilds every month through update().
            field = value
            update()
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = calendarAdapter
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        onDateSelectedListener = listener
    }

    fun setSelectionMode(mode: SelectionMode) {
        selectionMode = mode
        update()
    }

    @JvmOverloads
    fun init(
        minDate: Date,
        maxDate: Date,
        swipeMode: Boolean = false,
        withCalendarPrices: Boolean = false,
        passengersCount: Int = 1
    ) {
        // Checked before truncation, so a minDate later on the same day as maxDate is rejected
        // even though both map to the same day.
        require(!minDate.after(maxDate)) { "minDate must be before maxDate: $minDate, $maxDate" }
        this.minDate = startOfDay(minDate)
        this.maxDate = startOfDay(maxDate)
        this.swipeMode = swipeMode
        this.withCalendarPrices = withCalendarPrices
        this.passengersCount = passengersCount
        selectedDates.clear()
        months.clear()
        val cal = Calendar.getInstance(locale).apply {
            time = this@CalendarPickerView.minDate!!
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val last = Calendar.getInstance(locale).apply { time = this@CalendarPickerView.maxDate!! }
        // Walks month starts from minDate's month to maxDate's month inclusive. For example,
        // minDate in November and maxDate in the following February yield four months. Comparing
        // the year first keeps the loop correct across a year boundary.
        while (cal.get(Calendar.YEAR) < last.get(Calendar.YEAR) ||
            (cal.get(Calendar.YEAR) == last.get(Calendar.YEAR) && cal.get(Calendar.MONTH) <= last.get(Calendar.MONTH))
        ) {
            val date = cal.time
            months += MonthDescriptor(
                cal.get(Calendar.MONTH),
                cal.get(Calendar.YEAR),
                date,
                monthNameFormat.format(date).let { name -> if (name.isEmpty()) name else name.substring(0, 1).toUpperCase(locale) + name.substring(1) }
            )
            cal.add(Calendar.MONTH, 1)
        }
        update()
    }

    fun clearOldSelections() {
        selectedDates.clear()
        update()
    }

    /**
     * Returns false (and selects nothing) for a date outside [minDate, maxDate].
     */
    fun selectDate(date: Date): Boolean {
        val day = startOfDay(date)
        if (!isInBounds(day)) {
            return false
        }
        // In RANGE mode a third pick starts a new range. Picks on the 10th and then the 5th give
        // [5th, 10th] after sorting; a pick on the 20th then clears both and leaves [20th].
        when (selectionMode) {
            SelectionMode.SINGLE -> selectedDates.clear()
            SelectionMode.RANGE -> if (selectedDates.size >= 2) selectedDates.clear()
            SelectionMode.MULTIPLE -> Unit
        }
        // A date that is already selected is not added twice, so in SINGLE mode it stays the only
        // one.
        if (selectedDates.none { it == day }) {
            selectedDates += day
            selectedDates.sort()
        }
        update()
        return true
    }

    fun getSelectedDates(): List<Date> = selectedDates.toList()

    fun clearPrices() {
        priceData = null
    }

    /**
     * Rebuilds the cells from the current bounds, selection and prices, and redraws.
     */
    fun update() {
        cells.clear()
        val prices = priceData
        for (month in months) {
            // A month missing from the prices, or any month when there is no price data, gets
            // average 0 and counts as not loaded.
            val average = prices?.getAveragePrice(month.year, month.month) ?: 0
            month.averagePrice = average
            month.isPricesLoaded = prices != null && average > 0
            cells += buildCells(month, prices)
        }
        calendarAdapter.setData(
            MonthViewOptions(
                MonthView.Listener { cell -> onCellClicked(cell) },
                0,
                R.drawable.bg_calendar_cell,
                R.color.calendar_cell_text,
                ContextCompat.getColor(context, R.color.text_primary),
                null,
                locale,
                withCalendarPrices
            ),
            months,
            cells,
            false
        )
        calendarAdapter.notifyDataSetChanged()
    }

    fun scrollToDate(date: Date) {
        val cal = Calendar.getInstance(locale).apply { time = date }
        val index = months.indexOfFirst {
            it.year == cal.get(Calendar.YEAR) && it.month == cal.get(Calendar.MONTH)
        }
        // A date outside the shown months does nothing. Positions are shifted by the adapter's
        // header count so that index 0 maps to the first month row.
        if (index >= 0) {
            (layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(index + calendarAdapter.headersCount, 0)
                ?: scrollToPosition(index + calendarAdapter.headersCount)
        }
    }

    private fun onCellClicked(cell: MonthCellDescriptor) {
        // Filler days from neighbouring months and days outside [minDate, maxDate] never reach the
        // listener.
        if (cell.isCurrentMonth && (cell.isSelectable || cell.isSelectableOutdated)) {
            onDateSelectedListener?.onDateSelected(cell.date)
        }
    }

    private fun buildCells(month: MonthDescriptor, prices: CalendarPricesModel?): List<List<MonthCellDescriptor>> {
        val today = startOfDay(Date())
        // Price dates are truncated to start of day so that set membership matches the midnight
        // cell dates.
        val below = prices?.allDatesBelowAveragePrice?.map { startOfDay(it) }?.toSet().orEmpty()
        val above = prices?.allDatesAboveAveragePrice?.map { startOfDay(it) }?.toSet().orEmpty()
        val equal = prices?.allDatesEqualsAveragePrice?.map { startOfDay(it) }?.toSet().orEmpty()
        val rangeStart = if (selectionMode == SelectionMode.RANGE) selectedDates.firstOrNull() else null
        // Range marks appear only once two dates are selected; with a single pick, every cell gets
        // NONE.
        val rangeEnd = if (selectionMode == SelectionMode.RANGE && selectedDates.size > 1) selectedDates.last() else null

        val cal = Calendar.getInstance(locale).apply {
            time = month.date
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // offset is how many days the 1st falls after the locale's first weekday. For example,
        // Monday-first (2) and a month starting on Thursday (5) give 3, so the grid starts on the
        // Monday three days earlier.
        val offset = (cal.get(Calendar.DAY_OF_WEEK) - cal.firstDayOfWeek + 7) % 7
        cal.add(Calendar.DATE, -offset)

        val weeks = mutableListOf<List<MonthCellDescriptor>>()
        while (weeks.size < 6) {
            // After the first row, the loop stops as soon as the next row would begin outside the
            // month. A 30-day month starting on Thursday in a Monday-first locale ends after five
            // rows. A 31-day month starting on Sunday needs all six, which is the cap.
            val isMonthOver = weeks.isNotEmpty() && (cal.get(Calendar.MONTH) != month.month || cal.get(Calendar.YEAR) != month.year)
            if (isMonthOver) break
            val week = mutableListOf<MonthCellDescriptor>()
            repeat(7) {
                val date = cal.time
                val isCurrentMonth = cal.get(Calendar.MONTH) == month.month && cal.get(Calendar.YEAR) == month.year
                val inBounds = isInBounds(date)
                val isSelected = selectedDates.any { it == date }
                val rangeState = when {
                    rangeStart == null || rangeEnd == null -> MonthCellDescriptor.RangeState.NONE
                    rangeStart == rangeEnd && date == rangeStart -> MonthCellDescriptor.RangeState.SINGLE
                    date == rangeStart -> MonthCellDescriptor.RangeState.FIRST
                    date == rangeEnd -> MonthCellDescriptor.RangeState.LAST
                    date.after(rangeStart) && date.before(rangeEnd) -> MonthCellDescriptor.RangeState.MIDDLE
                    else -> MonthCellDescriptor.RangeState.NONE
                }
                // Days within bounds from today on are selectable and earlier ones are selectable
                // outdated, never both. MIDDLE days of a range are marked selected as well as the
                // two ends.
                val cell = MonthCellDescriptor(
                    date,
                    isCurrentMonth,
                    inBounds && !date.before(today),
                    inBounds && date.before(today),
                    isSelected || rangeState == MonthCellDescriptor.RangeState.MIDDLE,
                    date == today,
                    cal.get(Calendar.DAY_OF_MONTH),
                    rangeState
                )
                // The price codes are 1 below, 2 above and 3 equal to the average, and 0 for a
                // date in none of the lists. Other cells keep the descriptor's own state.
                if (withCalendarPrices && isCurrentMonth && inBounds) {
                    cell.state = when (date) {
                        in below -> 1
                        in above -> 2
                        in equal -> 3
                        else -> 0
                    }
                }
                week += cell
                // Adding days keeps the time of day at midnight, so each cell date equals
                // startOfDay of that day.
                cal.add(Calendar.DATE, 1)
            }
            weeks += week
        }
        return weeks
    }

    private fun isInBounds(date: Date): Boolean {
        // Before init() both bounds are null, so every date is out of bounds and selectDate
        // returns false.
        val min = minDate ?: return false
        val max = maxDate ?: return false
        return !date.before(min) && !date.after(max)
    }

    private fun startOfDay(date: Date): Date = Calendar.getInstance(locale).run {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        time
    }
}
