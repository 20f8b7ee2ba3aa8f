/*
 * Fills a seven-cell header row with localized weekday names, starting from the locale's first day
 * of the week. `configure` walks the seven days of the current week and writes each name into a
 * child `TextView`. In right-to-left locales it fills the cells in reverse order. Saturday and
 * Sunday get the holiday color, and other days get the work-day color.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cyvatix.common.ui.util.getColor
import com.calbelor.core.R
import com.calbelor.utils.kotlin.isRtl
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

class WeekDaysRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : CalendarRowView(context, attrs) {

  init {
    isHeaderRow = true
  }

  companion object {

    fun create(parent: ViewGroup): WeekDaysRowView {
      val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      return inflater.inflate(R.layout.hl_view_calendar_week_days, parent, false) as WeekDaysRowView
    }
  }

  fun configure(weekdayNameFormat: DateTimeFormatter, locale: Locale) {
    // Despite its name, this holds today's date; only its week is used.
    val currentYear = LocalDate.now()
    val dowOfFirstOfWeek = WeekFields.of(locale).dayOfWeek()
    // Setting the locale's day-of-week field to 1 moves to the first day of this week, for example
    // back to the preceding Sunday for a US locale.
    val firstDayOfWeek = currentYear.with(dowOfFirstOfWeek, 1)
    val isRtl = locale.isRtl()

    (0..6).forEach { dayOfWeek ->
      val dayIndex = if (isRtl) 6 - dayOfWeek else dayOfWeek
      // The layout must hold at least seven `TextView` children, or this cast or index fails.
      val textView = getChildAt(dayIndex) as TextView
      val date = firstDayOfWeek.plusDays(dayOfWeek.toLong())
      textView.text = weekdayNameFormat.format(date).capitalize()
      val colorId = if (date.dayOfWeek == DayOfWeek.SUNDAY || date.dayOfWeek == DayOfWeek.SATURDAY) {
        R.color.hl_calendar_week_holiday
      } else {
        R.color.hl_calendar_week_work_day
      }
      textView.setTextColor(getColor(colorId))
    }
  }
}
