/*
 * Horizontal strip of seven day-name labels ordered from the default locale's first day of week.
 * setData highlights the labels whose weekday matches any given date. init builds the labels once.
 * getViewForDate maps a date to a child by the same offset from firstDayOfWeek, so both depend on
 * the locale staying the same.
 */
package ru.cyvatix.screen.results.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.utils.DateUtils

@SuppressLint("SimpleDateFormat")
class WeekView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        // A transparent divider of size dayGap, shown only between children, acts as the gap
        // between day labels.
        showDividers = SHOW_DIVIDER_MIDDLE
        val dayGap = resources.getDimensionPixelSize(R.dimen.direct_flights_week_day_gap)
        val drawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setSize(dayGap, dayGap)
        }
        setDividerDrawable(drawable)

        val calendar = Calendar.getInstance(Locale.getDefault())
        val dayDateFormatter = SimpleDateFormat(
            context.getString(R.string.format_day_name),
            DateUtils.getFormatSymbolsShort(context)
        )
        val localeCalendarStartIndex = calendar.firstDayOfWeek
        for (i in 0..6) {
            // DAY_OF_WEEK can exceed 7 here, for example first day Monday (2) plus 6 gives 8. The
            // default lenient Calendar rolls that into the next week's Sunday, and only the day
            // name is formatted.
            calendar[Calendar.DAY_OF_WEEK] = (localeCalendarStartIndex + i)
            val formattedDayDate = dayDateFormatter.format(calendar.time)
            addView(createDayView(formattedDayDate))
        }
    }

    fun setData(dates: List<Date>) {
        // Every label is reset first, so dates missing from this call lose an earlier highlight.
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let { tv ->
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.text_tertiary))
                tv.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // Only the weekday is used, so dates from different weeks with the same weekday highlight
        // the same label, and duplicates are harmless.
        dates.forEach { date ->
            val calendar = GregorianCalendar(Locale.getDefault())
            calendar.time = date

            (getViewForDate(calendar) as? TextView)?.let { tv ->
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))
                tv.setBackgroundResource(R.drawable.bg_direct_flight_accent_day)
            }
        }
    }

    private fun createDayView(name: String): TextView {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false, so this returns the TextView itself with layout params
        // from this parent, and the caller adds it.
        return (layoutInflater.inflate(R.layout.direct_flight_day_view, this, false) as TextView).apply {
            isAllCaps = true
            text = name
        }
    }

    private fun getViewForDate(calendar: Calendar): View {
        val localeCalendar = Calendar.getInstance(Locale.getDefault())
        val localeCalendarStartIndex = localeCalendar.firstDayOfWeek

        // Converts a weekday into a child index relative to the locale start, adding 7 when
        // negative. For example, with a Monday (2) start, a Sunday (1) gives -1, which becomes 6,
        // the last label.
        val dayDateIndex = calendar[Calendar.DAY_OF_WEEK] - localeCalendarStartIndex
        return getChildAt(if (dayDateIndex < 0) dayDateIndex + 7 else dayDateIndex)
    }
}
