/*
 * Renders one month as a title, a weekday header and up to six week rows of day cells inside a
 * CalendarGridView. The create function inflates the layout, applies styling from
 * MonthViewOptions, and stores the locale and the click listener. A later configure call binds a
 * grid of MonthCellDescriptor rows to the cell views. The order matters: configure hands the
 * stored listener to every row and reads the right-to-left flag from the stored locale, so create
 * must finish first.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.utils.kotlin.format
import com.calbelor.utils.kotlin.isRtl
import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class MonthView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val weekdayNameFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(
        context.getString(R.string.hl_calendar_day_name_format),
        Locale.getDefault()
    )
    private val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    private val calendarGridView: CalendarGridView by lazy { findViewById<CalendarGridView>(R.id.calendarGridView) }
    private val weekDaysView: WeekDaysRowView by lazy { findViewById<WeekDaysRowView>(R.id.weekDaysView) }

    private var locale: Locale = Locale.getDefault()

    /**
     * This is computed once, on first access, so it reflects options.locale only if create sets
     * locale before the first configure call; later changes to locale are ignored.
     */
    private val isRtl: Boolean by lazy { locale.isRtl() }

    private var cellClickListener: ((MonthCellDescriptor) -> Unit)? = null

    fun configure(month: MonthDescriptor, cells: List<List<MonthCellDescriptor>>) {
        title.text = month.label
        weekDaysView.configure(weekdayNameFormat, locale)
        val rows: Int = cells.size
        calendarGridView.oldNumRows = rows
        // The grid is expected to hold exactly six CalendarRowView children. For a month spanning
        // five weeks, rows 0 to 4 are shown and row 5 becomes GONE; any rows in cells beyond six
        // are ignored.
        for (i in 0..5) {
            val weekRow = calendarGridView.getChildAt(i) as CalendarRowView
            weekRow.cellClickListener = cellClickListener
            weekRow.visibility = if (i < rows) VISIBLE else GONE
            if (i < rows) {
                val week = cells[i]
                val cellCount = week.size
                for (j in 0 until cellCount) {
                    // In RTL layouts the week is laid out mirrored
                    val cell = week[if (isRtl) 6 - j else j]
                    val cellView = weekRow.getChildAt(j) as CalendarCellView
                    val text = cell.value.format()
                    // Assigning only on change means a repeated configure skips needless TextView
                    // updates.
                    if (cellView.text != text) {
                        cellView.text = text
                    }
                    // Days spilling in from adjacent months are shown disabled but are still
                    // marked clickable.
                    cellView.isEnabled = cell.isCurrentMonth
                    cellView.isClickable = true
                    cellView.isSelectable = cell.isSelectable
                    cellView.isSelected = cell.isSelected
                    cellView.setCurrentMonth(cell.isCurrentMonth)
                    cellView.setInactive(cell.isInactive)
                    cellView.setRangeState(cell.rangeState)
                    cellView.tag = cell
                    // Spoken description for accessibility, built from the date rather than the
                    // bare day number.
                    cellView.contentDescription = DateUtils.dayDescription(cell.date)
                }
            }
        }
    }

    fun setDayBackground(resId: Int) {
        calendarGridView.setDayBackground(resId)
    }

    fun setDayTextColor(resId: Int) {
        calendarGridView.setDayTextColor(resId)
    }

    /**
     * Takes a color value, unlike the resource ids passed to the two setters above.
     */
    fun setTitleTextColor(color: Int) {
        title.setTextColor(color)
    }

    fun setCellHeight(cellHeight: Int) {
        calendarGridView.cellHeight = cellHeight
    }

    companion object {
        /**
         * The inflated layout root must be a MonthView. Inflating with attachToRoot false leaves
         * adding the view to the caller. Text colors are always applied, while a zero rowHeight or
         * dayBackgroundResId keeps the layout's defaults.
         */
        fun create(parent: ViewGroup, options: MonthViewOptions): MonthView {
            val monthView = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                ?.let { it as LayoutInflater }
                ?.inflate(R.layout.hl_view_calendar_month, parent, false)
                    as MonthView
            monthView.setDayTextColor(options.dayTextColorResId)
            monthView.setTitleTextColor(options.titleTextColor)
            if (options.rowHeight != 0) {
                monthView.setCellHeight(options.rowHeight)
            }
            if (options.dayBackgroundResId != 0) {
                monthView.setDayBackground(options.dayBackgroundResId)
            }
            // This must happen before the first configure call, because isRtl is read lazily from
            // locale.
            monthView.locale = options.locale
            monthView.cellClickListener = options.listener
            return monthView
        }
    }
}
