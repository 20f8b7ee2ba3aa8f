/*
 * Draws a horizontal strip with a direction icon at child 0 and seven weekday labels at children 1
 * to 7, ordered from the default locale's first day of week. setData dims every label, then
 * brightens the label for each given date by its weekday. getViewForDate relies on that exact
 * child order, so adding or reordering children breaks the lookup. Labels are built once, at
 * construction, from the locale current at that time.
 */
package ru.cyvatix.screen.searching.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdelia.utils.BuildInfo
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.DensityUtil

class DirectFlightsWeekView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  private val container: LinearLayout = createContainer()
  private val icon: ImageView

  enum class Direction {
    DEPART,
    RETURN,
    NONE
  }

  companion object {
    private const val MARGIN_RIGHT_DP = 16
  }

  /**
   * Returns true only in the IXDELIA app type on mdpi or hdpi screens, and setData hides the icon
   * in that case.
   */
  fun useCompactStyle(): Boolean {
    if (CyvatixDependencies.get().appBuildInfo().appType != BuildInfo.AppType.IXDELIA) {
      return false
    }
    val densityName = DensityUtil.getDensityName(context)
    return densityName == "mdpi" ||
      densityName == "hdpi"
  }

  init {
    addView(container)
    icon = createDirectionImageView()
    container.addView(icon)

    // Chinese gets hand-built short weekday names, and every other language takes its symbols from
    // DateUtils.
    val locale = Locale.getDefault()
    val calendar = Calendar.getInstance(locale)
    val sdf = SimpleDateFormat(context.getString(R.string.format_day_name), locale)
    if (locale.language == "zh") {
      sdf.dateFormatSymbols = getFormatSymbolsShortForZhLocale(context)
    } else {
      sdf.dateFormatSymbols = DateUtils.getFormatSymbolsShort(context)
    }

    val firstDay = calendar.firstDayOfWeek

    // For a Sunday-first locale, firstDay is 1, so the loop sets DAY_OF_WEEK to 1 through 7.
    for (i in 0..6) {
      calendar[Calendar.DAY_OF_WEEK] = getDayOfWeek(firstDay, i)
      val dayName = sdf.format(calendar.time)
      val dayView = createDayView(dayName, i)
      container.addView(dayView)
    }
  }

  private fun getFormatSymbolsShortForZhLocale(context: Context): DateFormatSymbols {
    // Index 0 is empty because shortWeekdays is indexed by Calendar constants, where SUNDAY is 1.
    val days = arrayOf("", "日", "一", "二", "三", "四", "五", "六")
    return DateFormatSymbols(Locale.getDefault())
      .apply {
        shortMonths = context.resources.getStringArray(R.array.months_short_3)
        shortWeekdays = days
      }
  }

  /**
   * The loop starts at 1 to skip the icon. Because dates match only by weekday, two dates a week
   * apart brighten the same label, and an empty list leaves all seven labels at 0.3.
   */
  fun setData(dates: List<Date>, direction: Direction) {
    for (i in 1 until container.childCount) {
      container.getChildAt(i).alpha = 0.3f
    }
    // One calendar is reused for all dates, and each date overwrites its time before the lookup.
    val today = GregorianCalendar(Locale.getDefault())
    for (date in dates) {
      today.time = date
      val dateView = getViewForDate(today)
      dateView.alpha = 1f
    }
    when (direction) {
      Direction.DEPART ->
        icon.setImageResource(R.drawable.plane_depart)
      Direction.RETURN ->
        icon.setImageResource(R.drawable.plane_return)
      Direction.NONE ->
        icon.visibility = View.GONE
    }
    icon.visibility = if (useCompactStyle()) View.GONE else View.VISIBLE
  }

  private fun createDirectionImageView(): ImageView {
    val iv = ImageView(context)
    // The icon is a 16 dp square with a 16 dp gap to its right, converted to pixels by screen
    // density.
    val navBarIconSize = (16 * resources.displayMetrics.density).toInt()
    val layoutParams = LinearLayout.LayoutParams(navBarIconSize, navBarIconSize).apply {
      setMargins(0, 0, (MARGIN_RIGHT_DP * resources.displayMetrics.density).toInt(), 0)
    }
    iv.layoutParams = layoutParams
    return iv
  }

  private fun createContainer(): LinearLayout {
    val lo = LinearLayout(context)
    lo.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      .apply {
        gravity = Gravity.CENTER_VERTICAL
      }
    lo.gravity = Gravity.CENTER
    lo.orientation = LinearLayout.HORIZONTAL
    return lo
  }

  /**
   * Every label except the first gets the left margin, so the strip has gaps only between days.
   */
  private fun createDayView(day: String, index: Int): TextView {
    val view = LayoutInflater.from(container.context)
      .inflate(R.layout.direct_flight_day_view, container, false) as TextView
    view.text = day
    if (index > 0) {
      (view.layoutParams as ViewGroup.MarginLayoutParams)
        .leftMargin = resources.getDimensionPixelSize(R.dimen.week_day_left_margin)
      view.requestLayout()
    }
    return view
  }

  /**
   * Example: with Monday first (2), a Sunday date (1) gives diff -1, wrapped to 6, and the +1
   * skips the icon, giving child 7, the last label.
   */
  private fun getViewForDate(calendar: Calendar): View {
    val currentCalendar = Calendar.getInstance(Locale.getDefault())
    val currentDay = currentCalendar.firstDayOfWeek
    val date = calendar[Calendar.DAY_OF_WEEK]
    var diff = date - currentDay
    if (diff < 0) {
      diff += 7
    }
    return container.getChildAt(diff + 1)
  }

  private fun getDayOfWeek(firstDay: Int, i: Int): Int {
    return firstDay + i
  }
}
