/*
 * Shows a vertically scrolling calendar of whole months between two dates and tracks a single,
 * multiple or range selection. init builds a MonthDescriptor and a week-by-week grid of
 * MonthCellDescriptor objects for each month and hands both lists to a CalendarAdapter. The
 * optional FluentInitializer calls then set the mode and preselect dates. Taps arrive through
 * handleCellClicked, which checks the bounds, lets doSelectDate update the shared selection lists
 * and the flags on the grid cells, and then notifies the listeners; each change ends with a full
 * adapter refresh.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.view.calendar.MonthCellDescriptor.RangeState
import com.calbelor.utils.AndroidUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.WeekFields
import java.util.LinkedHashMap
import java.util.Locale

@Suppress("MagicNumber")
class HLCalendarPickerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * Captured once at construction. Every init() starts its month list from minDate's month.
     */
    private val now: LocalDateTime = LocalDateTime.now()

    /**
     * Read by doSelectDate and getMonthCells on every call, so changing it after init affects
     * later taps but not the isInactive flags already stored in the grid.
     */
    var selectionMode = SelectionMode.SINGLE

    private var dateListener: OnDateSelectedListener? = null
    var inactiveSelectedListener: OnInactiveDaySelected? = null
    var onRangeSelectedListener: OnRangeSelectedListener? = null
    private var invalidDateListener: OnInvalidDateSelectedListener? = null
    /**
     * Created once, on the first init call; later init calls clear and refill the same months and
     * cells lists instead of creating a new adapter.
     */
    private var adapter: CalendarAdapter? = null

    /**
     * months[i] and cells[i] describe the same month: cells[i] is its grid of seven-day rows,
     * padded with days of the neighbouring months.
     */
    private val months = mutableListOf<MonthDescriptor>()
    /**
     * Dates passed to withSelectedDates; handleCellClicked reselects them when a tapped range
     * turns out longer than 31 days.
     */
    private val initedSelectedDates = mutableListOf<LocalDate>()
    /**
     * Cells currently drawn as selected. In range modes, once the end is tapped, this holds every
     * selectable day from start to end in calendar order, not just the two endpoints.
     */
    private val selectedCells = mutableListOf<MonthCellDescriptor>()
    /**
     * Dates actually picked: one or two endpoints in range modes, every picked day in MULTIPLE
     * mode.
     */
    private val selectedCals = mutableListOf<LocalDate>()
    private val cells = arrayListOf<List<List<MonthCellDescriptor>>>()
    private val titleTextColor: Int
    private val rowHeight: Int

    private var dayBackgroundResId = 0
    private var dayTextColorResId = 0
    private var locale: Locale
    var today: LocalDate
    /**
     * Lower and upper selection bounds at midnight. betweenDates treats the lower bound as
     * inclusive and the upper as exclusive, so the maxDate given to init is shown but cannot be
     * tapped into the selection.
     */
    private var minCal: LocalDateTime
    private var maxCal: LocalDateTime
    /**
     * Moves forward one month per pass of the loop in init.
     */
    private var monthCounter: LocalDate
    private var monthNameFormat: DateTimeFormatter
    private var monthNameFormatWithYear: DateTimeFormatter

    private val linearLayoutManager: LinearLayoutManager

    /**
     * Built from selectedCells, so in range modes it lists every day of the range, not only the
     * endpoints.
     */
    private val sortedSelectedDates: List<LocalDate>
        get() {
            val dates = ArrayList<LocalDate>(selectedCells.size)
            for (cell in selectedCells) {
                dates.add(cell.date)
            }
            return dates.sorted()
        }

    init {
        // Styled attributes fall back to the default day background, text color and title color; a
        // missing row height gives 0.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.HLCalendarPickerView
        )
        dayBackgroundResId = typedArray.getResourceId(
            R.styleable.HLCalendarPickerView_cpv_dayBackground, R.drawable.hl_calendar_picker_day_bkg_default
        )
        dayTextColorResId = typedArray.getResourceId(
            R.styleable.HLCalendarPickerView_cpv_dayTextColor, R.color.hl_calendar_picker_day_txt_default
        )
        titleTextColor = typedArray.getColor(
            R.styleable.HLCalendarPickerView_cpv_titleColorText,
            ContextCompat.getColor(context, R.color.hl_calendar_text_active)
        )
        rowHeight = typedArray.getDimensionPixelSize(
            R.styleable.HLCalendarPickerView_cpv_rowHeight,
            0
        )
        typedArray.recycle()
        locale = Locale.getDefault()
        today = now.toLocalDate()
        minCal = now
        maxCal = now
        monthCounter = now.toLocalDate()
        monthNameFormat = DateTimeFormatter.ofPattern(
            context.getString(R.string.hl_calendar_month_name_without_year_format),
            locale
        )
        monthNameFormatWithYear = DateTimeFormatter.ofPattern(
            context.getString(R.string.hl_calendar_month_name_format),
            locale
        )
        // In the layout editor a one-year preview with today selected is built here, so onMeasure
        // finds at least one month.
        if (isInEditMode) {
            val minDate = LocalDate.now()
            val maxDate = LocalDate.now().plusYears(1)

            init(minDate, maxDate, SelectionMode.SINGLE)
            selectDate(LocalDate.now())
        }
        linearLayoutManager = LinearLayoutManager(context)
        layoutManager = linearLayoutManager
    }

    @JvmOverloads
    fun init(
        minDate: LocalDate,
        maxDate: LocalDate,
        selectionMode: SelectionMode,
        locale: Locale = AndroidUtils.currentLocale()
    ): FluentInitializer {
        // Equal dates are accepted and give a single month.
        require(!minDate.isAfter(maxDate)) { "minDate must be before maxDate.  ${dbg(minDate, maxDate)}" }
        dayBackgroundResId = R.drawable.hl_calendar_picker_day_bkg_default
        dayTextColorResId = R.color.hl_calendar_picker_day_txt_default
        this.locale = locale
        today = LocalDate.now()
        this.selectionMode = selectionMode
        minCal = now
        maxCal = now.plusYears(1)
        // The loop below advances monthCounter, so it is reset here to let repeated init() calls
        // rebuild from minDate's month.
        monthCounter = minDate
        if (!isInEditMode) {
            // Outside the editor, month names come from the hl_months string array instead of the
            // locale pattern.
            val months = getFormatSymbolsMonthsInNominative(context)
            monthNameFormat = DateTimeFormatterBuilder()
                .appendText(ChronoField.MONTH_OF_YEAR, months)
                .toFormatter()
            monthNameFormatWithYear = DateTimeFormatterBuilder()
                .appendText(ChronoField.MONTH_OF_YEAR, months)
                .toFormatter()
        }
        // Selections are dropped before the grid is built, so getMonthCells sees an empty
        // selectedCals and creates every cell unselected with RangeState.NONE; preselection comes
        // later through FluentInitializer.
        selectedCals.clear()
        selectedCells.clear()
        cells.clear()
        this.months.clear()
        this.minCal = LocalDateTime.of(minDate, LocalTime.MIDNIGHT)
        this.maxCal = LocalDateTime.of(maxDate, LocalTime.MIDNIGHT)
        val lastMonth = maxCal.month
        val lastYear = maxCal.year
        // Builds months from monthCounter through maxDate's month. For example, minDate in November
        // and maxDate in February of the next year gives November, December, January and February.
        // If monthCounter is already in a later year than maxDate, no month is added, and
        // onMeasure then throws.
        while ((monthCounter.month <= lastMonth || monthCounter.year < lastYear)
            && monthCounter.year < lastYear + 1
        ) {
            // Months in the year of maxDate are labelled with monthNameFormatWithYear, earlier
            // ones with monthNameFormat.
            val mName: String = if (monthCounter.year == lastYear) {
                monthNameFormatWithYear.format(monthCounter)
            } else {
                monthNameFormat.format(monthCounter)
            }
            val month = MonthDescriptor(
                month = monthCounter.month,
                year = monthCounter.year,
                date = monthCounter,
                label = mName
            )
            cells.add(getMonthCells(month, monthCounter))
            months.add(month)
            monthCounter = monthCounter.plusMonths(1)
        }
        // handleCellClicked is passed as the tap listener shared by every month.
        val commonOptions = MonthViewOptions(
            listener = ::handleCellClicked,
            today = today,
            rowHeight = rowHeight,
            dayBackgroundResId = dayBackgroundResId,
            dayTextColorResId = dayTextColorResId,
            titleTextColor = titleTextColor,
            locale = locale
        )
        // init itself does not notify the adapter; inMode and withSelectedDates end with
        // validateAndUpdate.
        if (adapter == null) {
            adapter = CalendarAdapter(
                commonOptions,
                months,
                cells
            )

            setAdapter(adapter)
        }
        return FluentInitializer()
    }

    @Suppress("NestedBlockDepth")
    private fun getFormatSymbolsMonthsInNominative(context: Context): MutableMap<Long, String> {
        val monthsMap = LinkedHashMap<Long, String>()
        var i = 0
        for (month in context.resources.getStringArray(R.array.hl_months)) {
            // Pre-increment keys the first entry as 1, so entry n becomes the text for
            // MONTH_OF_YEAR value n.
            monthsMap[(++i).toLong()] = month
        }
        return monthsMap
    }

    private fun validateAndUpdate() {
        // Reattaches the adapter if it was detached, then asks for a full rebind, because one
        // selection change can touch cells in many months.
        if (getAdapter() == null) {
            setAdapter(adapter)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun scrollToSelectedMonth(selectedIndex: Int) {
        // Offset 0 puts the month's top edge at the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(selectedIndex, 0)
    }

    /**
     * Scrolls to the first month that holds any selected date; failing that, to the month of the
     * current day; with neither in the list, the position is left as it is.
     */
    private fun scrollToSelectedDates() {
        var selectedIndex: Int? = null
        var todayIndex: Int? = null
        val today = LocalDate.now()
        for (i in months.indices) {
            val monthDescriptor = months[i]
            // Once a selected month is found, the remaining months are skipped.
            if (selectedIndex == null) {
                for (date in selectedCals) {
                    if (sameMonth(date, monthDescriptor)) {
                        selectedIndex = i
                        break
                    }
                }
                // todayIndex is only recorded while no selected month has been seen, and only its
                // first match counts.
                if (selectedIndex == null && todayIndex == null) {
                    if (sameMonth(today, monthDescriptor)) {
                        todayIndex = i
                    }
                }
            }
        }
        if (selectedIndex != null) {
            scrollToSelectedMonth(selectedIndex)
        } else if (todayIndex != null) {
            scrollToSelectedMonth(todayIndex)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // init must have built at least one month before the first layout pass.
        check(months.isNotEmpty()) { "Must have at least one month to display.  Did you forget to call configure()?" }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Selects through the same path as a tap but without the bounds check and the selected or
     * range listener calls of handleCellClicked. The lookup accepts any day of a month's own grid,
     * so in-month days outside the min/max bounds can still be selected. Returns false when no
     * built month holds the date, or when MULTIPLE mode toggles it off.
     */
    fun selectDate(date: LocalDate): Boolean {
        val monthCellWithIndexByDate = getMonthCellWithIndexByDate(
            date,
            false
        )
        return monthCellWithIndexByDate?.let { doSelectDate(date, it.cell) } ?: false
    }

    private fun handleCellClicked(cell: MonthCellDescriptor) {
        // Captured before the selection changes, so the inactive-day listener receives the
        // previous endpoints.
        val previousSelectedDates = selectedDatesRange
        val dateToSelect = cell.date
        // Days before minDate or on or after maxDate only reach the invalid-date listener; the
        // selection is left untouched.
        if (!betweenDates(dateToSelect, minCal.toLocalDate(), maxCal.toLocalDate())) {
            invalidDateListener?.onInvalidDateSelected(dateToSelect)
            return
        }
        val isSucceeded = doSelectDate(dateToSelect, cell)
        if (isSucceeded) {
            // More than one picked date means a range end was just tapped, or several days are
            // picked in MULTIPLE mode; selectedCells is in calendar order, so its first and last
            // entries are the range ends.
            if (selectedCals.size > 1) {
                onRangeSelectedListener?.onRangeSelected(selectedCells[0].date, selectedCells[selectedCells.size - 1].date, isRangeValid)
                // A range over 31 cells is reported with validRange false, then discarded; the
                // dates given to withSelectedDates are restored and scrolled to.
                if (!isRangeValid) {
                    clearOldSelections()
                    for (date in initedSelectedDates) {
                        selectDate(date)
                    }
                    scrollToSelectedDates()
                }
            } else {
                // Reached only with one picked date, so the selectedCals[0] read by
                // isInactiveDaySelected exists.
                if (isInactiveDaySelected) {
                    inactiveSelectedListener?.onInactiveDaySelected(cell.date, previousSelectedDates)
                }
            }
        }
        // A false result means MULTIPLE mode removed an already selected day, which is reported as
        // unselected.
        if (isSucceeded) {
            dateListener?.onDateSelected(dateToSelect)
        } else {
            dateListener?.onDateUnselected(dateToSelect)
        }
    }

    @Suppress("NestedBlockDepth", "LongMethod")
    private fun doSelectDate(selectedDate: LocalDate, cell: MonthCellDescriptor): Boolean {
        var date: LocalDate? = selectedDate
        // Range states of the old selection are reset first; the code below recomputes them for
        // whatever stays selected.
        clearRangeState()
        when (selectionMode) {
            SelectionMode.MULTIPLE -> date = applyMultiSelect(selectedDate, selectedDate)
            // In range modes a third tap starts a new range, and so does a second tap earlier than
            // the first; otherwise the new day becomes the range end.
            SelectionMode.RANGE, SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY -> if (selectedCals.size > 1) {
                clearOldSelections()
            } else if (selectedCals.size == 1 && selectedDate.isBefore(selectedCals[0])) {
                clearOldSelections()
            }
            SelectionMode.SINGLE -> clearOldSelections()
        }
        if (date != null) {
            // Tapping the current first cell again adds nothing, so a start is never paired with
            // itself.
            if (selectedCells.isEmpty() || selectedCells[0] != cell) {
                selectedCells.add(cell)
                cell.isSelected = true
                selectedCals.add(selectedDate)
            }
            // With start and end known, the endpoints are marked FIRST and LAST, then
            // selectedCells is rebuilt by scanning every grid for selectable days between them
            // inclusive. Padding days are never selectable, so each date is added once and in
            // calendar order.
            if ((selectionMode == SelectionMode.RANGE || selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY) && selectedCells.size > 1) {
                val startDate = selectedCells[0].date
                val endDate = selectedCells[1].date
                selectedCells[0].rangeState = RangeState.FIRST
                selectedCells[1].rangeState = RangeState.LAST
                selectedCells.clear()
                for (monthCell in cells) {
                    for (weekCell in monthCell) {
                        for (i in weekCell.indices) {
                            val c = weekCell[i]
                            if ((c.date.isAfter(startDate) || c.date.compareTo(startDate) == 0)
                                && (c.date.isBefore(endDate) || c.date.compareTo(endDate) == 0)
                                && c.isSelectable
                            ) {
                                c.isSelected = true
                                val currentCellDate = c.date
                                val cellDay = currentCellDate.dayOfMonth
                                val currentYearMonth = YearMonth.of(currentCellDate.year, currentCellDate.month)
                                val lastOfCurrentMonth = currentYearMonth.lengthOfMonth()

                                // An end in the first column of a row, on a month's last day or
                                // equal to the start is drawn as SINGLE; the next test does the
                                // same for a start in the last column, on a month's last day or
                                // equal to the end.
                                if ((i == 0 || cellDay == lastOfCurrentMonth || c.date.compareTo(startDate) == 0) && c.rangeState == RangeState.LAST) {
                                    c.rangeState = RangeState.SINGLE
                                }
                                if ((i == weekCell.size - 1 || cellDay == lastOfCurrentMonth || c.date.compareTo(endDate) == 0) && c.rangeState == RangeState.FIRST) {
                                    c.rangeState = RangeState.SINGLE
                                }
                                // Every other day inside the range becomes MIDDLE.
                                if (c.rangeState == RangeState.NONE) {
                                    c.rangeState = RangeState.MIDDLE
                                }
                                selectedCells.add(c)
                            }
                        }
                    }
                }
            } else if ((selectionMode == SelectionMode.RANGE || selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY) && selectedCells.size == 1) {
                selectedCells[0].rangeState = RangeState.SINGLE
            } else if (selectionMode == SelectionMode.SINGLE) {
                selectedCells[0].rangeState = RangeState.SINGLE
            }
            // count tallies cells that carry a range state, so MULTIPLE selections, whose state
            // stays NONE, always stay valid. From the 32nd such cell on, cells get rangeValid
            // false and the drawing is split at the boundary: in a 40-day range, index 30 becomes
            // LAST and index 31 FIRST, unless either was a one-day SINGLE.
            var count = 0
            for (i in selectedCells.indices) {
                if (count >= 31) {
                    selectedCells[i].rangeValid = false
                    // Only the first invalid cell has a valid predecessor, so the split happens
                    // once; count of 31 implies i is at least 31, so i - 1 is in bounds.
                    if (selectedCells[i - 1].rangeValid) {
                        if (selectedCells[i - 1].rangeState == RangeState.FIRST || selectedCells[i - 1].rangeState == RangeState.SINGLE) {
                            selectedCells[i - 1].rangeState = RangeState.SINGLE
                        } else {
                            selectedCells[i - 1].rangeState = RangeState.LAST
                        }
                        if (selectedCells[i].rangeState == RangeState.LAST || selectedCells[i].rangeState == RangeState.SINGLE) {
                            selectedCells[i].rangeState = RangeState.SINGLE
                        } else {
                            selectedCells[i].rangeState = RangeState.FIRST
                        }
                    }
                } else {
                    selectedCells[i].rangeValid = true
                }
                if (selectedCells[i].rangeState != RangeState.NONE) {
                    count++
                }
            }
        }
        validateAndUpdate()
        return date != null
    }

    private fun clearRangeState() {
        for (cell in selectedCells) {
            cell.rangeState = RangeState.NONE
        }
    }

    private fun clearOldSelections() {
        // In range modes only the two ends of the old selection report onDateUnselected; in other
        // modes every cell does.
        for (cell in selectedCells) {
            cell.isSelected = false
            cell.rangeState = RangeState.NONE
            val date = cell.date
            if (selectionMode == SelectionMode.RANGE || selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY) {
                val index = selectedCells.indexOf(cell)
                if (index == 0 || index == selectedCells.size - 1) {
                    dateListener?.onDateUnselected(date)
                }
            } else {
                dateListener?.onDateUnselected(date)
            }
        }
        selectedCells.clear()
        selectedCals.clear()
    }

    /**
     * Removes the date from both lists if it was selected and returns null to signal the
     * toggle-off; otherwise returns it unchanged so doSelectDate adds it. Each loop breaks right
     * after its removal, so iteration never continues over a changed list.
     */
    private fun applyMultiSelect(date: LocalDate, selectedDate: LocalDate): LocalDate? {
        var date: LocalDate? = date
        for (cell in selectedCells) {
            if (cell.date == date) {
                cell.isSelected = false
                selectedCells.remove(cell)
                date = null
                break
            }
        }
        for (selectedCal in selectedCals) {
            if (sameDate(selectedCal, selectedDate)) {
                selectedCals.remove(selectedCal)
                break
            }
        }
        return date
    }

    /**
     * Returns the first cell for the date that is selectable or, when onlyInActive is false,
     * belongs to its own month. Padding days of neighbouring months never match, because they are
     * neither.
     */
    private fun getMonthCellWithIndexByDate(date: LocalDate, onlyInActive: Boolean): MonthCellWithMonthIndex? {
        for (monthCellList in cells) {
            for (weekCellList in monthCellList) {
                for (monthCellDescriptor in weekCellList) {
                    val cellDate = monthCellDescriptor.date
                    val isOutOfRange = (!onlyInActive && monthCellDescriptor.isCurrentMonth
                        || monthCellDescriptor.isSelectable)
                    if (sameDate(cellDate, date) && isOutOfRange) {
                        return MonthCellWithMonthIndex(monthCellDescriptor)
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds the seven-day rows for one month. startCal moves to the first day of the locale week
     * holding the 1st; for Sunday-first and Monday-first locales the offset works out to 1, so
     * minusDays(0) leaves it there. For example, a month starting on a Wednesday in a Monday-first
     * locale begins its grid on the Monday two days earlier.
     */
    private fun getMonthCells(month: MonthDescriptor, startCal: LocalDate): List<List<MonthCellDescriptor>> {
        var startCal = startCal
        startCal = LocalDate.of(startCal.year, startCal.month, 1).with(
            WeekFields.of(
                Locale.getDefault()
            ).dayOfWeek(), 1
        )
        val dayOfWeekInt = startCal.dayOfWeek.value
        val weekFields = WeekFields.of(Locale.getDefault())
        val firstDayOfWeek = weekFields.firstDayOfWeek
        val offset = if (firstDayOfWeek == DayOfWeek.SUNDAY) {
            dayOfWeekInt - 6
        } else {
            dayOfWeekInt
        }
        startCal = startCal.minusDays(offset.toLong() - 1)
        // Range states are only set when more than one date is already picked; init clears
        // selectedCals first, so grids built there start with NONE.
        val startOfSelectedRange = if (selectedCals.isEmpty()) null else minDate(selectedCals)
        val endOfSelectedRange = if (selectedCals.isEmpty()) null else maxDate(selectedCals)
        val cells = arrayListOf<MutableList<MonthCellDescriptor>>()
        // A new row starts while its first day is still in or before the month. For December,
        // month.value + 1 is 13, so only the year test stops the loop once a row would start in
        // January; a January grid beginning in late December continues through startCal.year <
        // month.year.
        while ((startCal.month.value < month.month.value + 1 || startCal.year < month.year) && startCal.year <= month.year
        ) {
            val weekCells = arrayListOf<MonthCellDescriptor>()
            cells.add(weekCells)
            for (c in 0..6) {
                // Days of neighbouring months fill the row but are never selectable or marked
                // selected.
                val isCurrentMonth = startCal.month == month.month
                val isSelected = isCurrentMonth && containsDate(selectedCals, startCal)
                val isSelectable = isCurrentMonth && betweenDates(startCal, minCal.toLocalDate(), maxCal.toLocalDate())
                // In RANGE_WITH_INACTIVE_FIRST_DAY mode the minDate cell is flagged isInactive.
                val isHighlighted = selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY && sameDate(startCal, minCal.toLocalDate())
                val isToday = sameDate(startCal, today)
                val value = startCal.dayOfMonth
                val rangeState: RangeState =
                    when {
                        selectedCals.size > 1 && startOfSelectedRange != null && endOfSelectedRange != null -> {
                            when {
                                selectionMode == SelectionMode.SINGLE -> RangeState.SINGLE
                                sameDate(startOfSelectedRange, startCal) -> RangeState.FIRST
                                sameDate(maxDate(selectedCals), startCal) -> RangeState.LAST
                                betweenDates(startCal, startOfSelectedRange, endOfSelectedRange) -> RangeState.MIDDLE
                                else -> RangeState.NONE
                            }
                        }
                        else -> RangeState.NONE
                    }

                val cellToAdd = MonthCellDescriptor(
                    date = startCal,
                    isCurrentMonth = isCurrentMonth,
                    isSelectable = isSelectable,
                    isSelected = isSelected,
                    isToday = isToday,
                    isInactive = isHighlighted,
                    value = value,
                    rangeState = rangeState,
                    rangeValid = true
                )
                weekCells.add(cellToAdd)
                startCal = startCal.plusDays(1)
            }
        }
        return cells
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.dateListener = listener
    }

    /**
     * Counts cells, so a range from the 1st to the 31st of a month passes while one more day
     * fails.
     */
    private val isRangeValid: Boolean
        get() = selectedCells.size <= 31

    /**
     * True when the single picked date is minDate itself in RANGE_WITH_INACTIVE_FIRST_DAY mode;
     * selectedCals must not be empty here.
     */
    private val isInactiveDaySelected: Boolean
        get() = selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY && sameDate(selectedCals[0], minCal.toLocalDate())

    /**
     * Empty, one date, or the earliest and latest dates of selectedCells.
     */
    val selectedDatesRange: List<LocalDate>
        get() {
            val selectedDates = sortedSelectedDates
            val dates = ArrayList<LocalDate>()
            if (selectedDates.isNotEmpty()) {
                dates.add(selectedDates[0])
            }
            if (selectedDates.size > 1) {
                dates.add(selectedDates[selectedDates.size - 1])
            }
            return dates
        }

    /**
     * Clears every selection, reports onDateUnselected as clearOldSelections does, and redraws;
     * the built months stay.
     */
    fun reset() {
        clearRangeState()
        clearOldSelections()
        validateAndUpdate()
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: LocalDate)

        fun onDateUnselected(date: LocalDate)
    }

    interface OnInvalidDateSelectedListener {
        fun onInvalidDateSelected(date: LocalDate)
    }

    /**
     * validRange is false when the range covers more than 31 cells; the selection is then reset.
     */
    interface OnRangeSelectedListener {
        fun onRangeSelected(startDate: LocalDate, finishDate: LocalDate, validRange: Boolean)
    }

    interface OnInactiveDaySelected {
        /**
         * prevDates holds the endpoints selected before the tap.
         */
        fun onInactiveDaySelected(date: LocalDate, prevDates: List<LocalDate>)
    }

    enum class SelectionMode {
        /**
         * Only one date will be selectable.  If there is already a selected date and you select a new one,
         * the old date will be unselected.
         */
        SINGLE,

        /**
         * Multiple dates will be selectable.  Selecting an already-selected date will un-select it.
         */
        MULTIPLE,
        /**
         * Two taps pick a start and an end; every selectable day between them is highlighted.
         */
        RANGE,
        /**
         * Like RANGE, but the minDate cell is flagged inactive, and picking it alone triggers
         * OnInactiveDaySelected.
         */
        RANGE_WITH_INACTIVE_FIRST_DAY
    }

    /**
     * Wraps the [MonthCellDescriptor] found for a date.
     */
    private class MonthCellWithMonthIndex(val cell: MonthCellDescriptor)

    /**
     * Returned by [init] so that further configuration of the picker can be chained.
     */
    inner class FluentInitializer {

        /**
         * Chained method to set the selection mode.
         *
         * @param mode      the [SelectionMode] that will be use
         * @return FluentInitializer object, so you can chain methods
         */
        fun inMode(mode: SelectionMode): FluentInitializer {
            // Existing cells keep the isInactive flags computed under the mode passed to init.
            this@HLCalendarPickerView.selectionMode = mode
            validateAndUpdate()
            return this
        }

        fun withSelectedDates(selectedDates: Collection<LocalDate>): FluentInitializer {
            // More than one date is rejected only in SINGLE mode.
            require(selectionMode != SelectionMode.SINGLE || selectedDates.size <= 1) {
                "SINGLE mode can't be used with multiple selectedDates"
            }
            // Kept for handleCellClicked, which restores these after an over-long range.
            initedSelectedDates.addAll(selectedDates)
            for (date in selectedDates) {
                // Each date goes through selectDate, so in range modes the first two dates become
                // the start and end of a range and later ones follow the same tap rules.
                selectDate(date)
            }
            scrollToSelectedDates()
            validateAndUpdate()
            return this
        }
    }

    private companion object {

        private fun dbg(minDate: LocalDate, maxDate: LocalDate): String {
            return "minDate: $minDate" + "\n" + "maxDate: " + maxDate
        }

        private fun containsDate(selectedCals: List<LocalDate>, cal: LocalDate): Boolean {
            for (selectedCal in selectedCals) {
                if (sameDate(cal, selectedCal)) {
                    return true
                }
            }
            return false
        }

        private fun minDate(selectedCals: List<LocalDate>): LocalDate {
            // Callers only use this and maxDate when selectedCals is not empty; index 0 of an
            // empty sorted list would throw.
            return selectedCals.sorted()[0]
        }

        private fun maxDate(selectedCals: List<LocalDate>): LocalDate {
            return selectedCals.sortedDescending()[0]
        }

        private fun sameDate(first: LocalDate, second: LocalDate): Boolean {
            // Matching day of year and year is the same test as LocalDate equality.
            return first.dayOfYear == second.dayOfYear
                    && first.year == second.year
        }

        private fun betweenDates(actual: LocalDate, min: LocalDate, max: LocalDate): Boolean {
            // Lower bound inclusive, upper bound exclusive: with min the 1st and max the 10th, the
            // 10th is outside.
            return (actual.isAfter(min) || actual.isEqual(min)) && actual.isBefore(max)
        }

        private fun sameMonth(date: LocalDate, month: MonthDescriptor): Boolean {
            return date.month == month.month
                    && date.year == month.year
        }
    }
}
