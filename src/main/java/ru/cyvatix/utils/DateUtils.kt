package ru.cyvatix.utils

import android.content.Context
import android.text.format.DateFormat

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import ru.cyvatix.core.search.params.SearchParams

import timber.log.Timber

/**
 * Date helpers of the flights side. Server dates are "yyyy-MM-dd". A date counts as passed only
 * once it is over everywhere on earth, i.e. before today in the GMT-11 zone (the date shift line).
 */
object DateUtils {

    const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
    /**
     * Dates are compared against today in this zone, not in the device's zone.
     */
    private const val DATE_SHIFT_LINE_TIME_ZONE = "GMT-11"
    private const val UTC = "Etc/UTC"

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe and none is shared.
     */
    private fun serverFormat(): SimpleDateFormat =
        SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone(UTC) }

    private fun utcCalendar(): Calendar = Calendar.getInstance(TimeZone.getTimeZone(UTC))

    /** Drops the time of day, keeping the calendar's own zone. */
    private fun Calendar.atStartOfDay(): Calendar = apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Today at the date shift line, as a UTC midnight of the same calendar date. */
    private fun dateShiftLineToday(): Calendar {
        // Only the shift-line calendar date is taken; the result is that date at UTC midnight,
        // comparable with server dates parsed in UTC.
        val shiftLine = Calendar.getInstance(TimeZone.getTimeZone(DATE_SHIFT_LINE_TIME_ZONE))
        return utcCalendar().apply {
            clear()
            set(shiftLine.get(Calendar.YEAR), shiftLine.get(Calendar.MONTH), shiftLine.get(Calendar.DAY_OF_MONTH))
        }
    }

    @JvmStatic
    fun getDateFromServerFormat(date: String?): Date? = parseDateString(date, SERVER_DATE_FORMAT)

    @JvmStatic
    fun dateToServerDateFormat(date: Date): String = serverFormat().format(date)

    /**
     * Parses [date] in [pattern] as a UTC date; null for null or unparseable input.
     */
    @JvmStatic
    fun parseDateString(date: String?, pattern: String): Date? {
        // Empty input counts as missing and returns null without logging.
        if (date.isNullOrEmpty()) return null
        return try {
            // Locale.US keeps digits fixed whatever the device locale; parsing in UTC makes a
            // server date its UTC midnight on any device.
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone(UTC) }.parse(date)
        } catch (e: ParseException) {
            Timber.w(e)
            null
        }
    }

    @JvmStatic
    fun convertToDate(date: String?, pattern: String): Date? = parseDateString(date, pattern)

    /**
     * Output in the default locale but printed in UTC, like the parsers here, so the calendar date
     * does not move with the device zone.
     */
    @JvmStatic
    fun convertDateToString(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(UTC) }.format(date)

    @JvmStatic
    fun parseDateToString(format: SimpleDateFormat, date: Date): String = format.format(date)

    /**
     * 0 when the date is missing or unparseable.
     */
    @JvmStatic
    fun getTimeInMillis(date: String?, pattern: String): Long = parseDateString(date, pattern)?.time ?: 0L

    /**
     * Reformats [date] from one pattern to another (output in the default locale); an
     * unparseable date is returned unchanged.
     */
    @JvmStatic
    fun convertDateFromTo(date: String?, formatFrom: String, formatTo: String): String =
        convertDateFromTo(
            date,
            SimpleDateFormat(formatFrom, Locale.US).apply { timeZone = TimeZone.getTimeZone(UTC) },
            SimpleDateFormat(formatTo, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(UTC) }
        )

    /**
     * The parser takes the output's zone, so the parsed and printed dates agree.
     */
    @JvmStatic
    fun convertDateFromTo(date: String?, formatFrom: String, formatTo: SimpleDateFormat): String =
        convertDateFromTo(
            date,
            SimpleDateFormat(formatFrom, Locale.US).apply { timeZone = formatTo.timeZone },
            formatTo
        )

    @JvmStatic
    fun convertDateFromTo(date: String?, formatFrom: SimpleDateFormat, formatTo: SimpleDateFormat): String {
        // A missing date gives an empty string, not null.
        if (date.isNullOrEmpty()) return ""
        return try {
            formatFrom.parse(date)?.let { formatTo.format(it) } ?: date
        } catch (e: ParseException) {
            Timber.w(e)
            date
        }
    }

    /**
     * Like [convertDateFromTo], without the dots some locales put after abbreviations (a dot after a
     * letter); the dots of a numeric format such as "dd.MM" stay.
     */
    @JvmStatic
    fun convertDateFromToWithoutDot(date: String?, formatFrom: String, formatTo: String): String =
        convertDateFromTo(date, formatFrom, formatTo).replace(ABBREVIATION_DOT, "")

    @JvmStatic
    fun convertDateFromToWithoutDot(date: String?, formatFrom: String, formatTo: SimpleDateFormat): String =
        convertDateFromTo(date, formatFrom, formatTo).replace(ABBREVIATION_DOT, "")

    /**
     * A dot right after a letter, e.g. "12 janv." becomes "12 janv"; "05.06" keeps its dot.
     */
    private val ABBREVIATION_DOT = Regex("(?<=\\p{L})\\.")

    @JvmStatic
    fun convertDateFromServerFormatTo(date: String?, formatTo: String): String =
        convertDateFromTo(date, SERVER_DATE_FORMAT, formatTo)

    @JvmStatic
    fun convertMillisToDate(millis: Long, format: SimpleDateFormat): String = format.format(Date(millis))

    /**
     * "2h 35m"-style duration; minutes only below an hour.
     */
    @JvmStatic
    fun convertMinutesToHMString(minutes: Int): String {
        // Example: 155 minutes gives "2h 35m"; 35 gives "35m".
        val hours = minutes / 60
        val rest = minutes % 60
        return if (hours > 0) "${hours}h ${rest}m" else "${rest}m"
    }

    /**
     * True when the date is over everywhere on earth. Null or unparseable dates count as passed.
     */
    @JvmStatic
    fun isDateBeforeDateShiftLine(date: String?): Boolean {
        val parsed = getDateFromServerFormat(date) ?: return true
        // Both sides are UTC midnights, so before() compares calendar dates only.
        return parsed.before(dateShiftLineToday().time)
    }

    /**
     * The calendar's date (in its own zone) is over everywhere on earth.
     */
    @JvmStatic
    fun isDateBeforeDateShiftLine(date: Calendar): Boolean {
        // The calendar's own-zone date rebuilt at UTC midnight, so it compares with the shift-line
        // date by day alone.
        val day = utcCalendar().apply {
            clear()
            set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        }
        return day.before(dateShiftLineToday())
    }

    /**
     * Today's date somewhere on earth is still the given one, while it is already the next day
     * here: the date is yesterday for the user but not yet passed at the date shift line.
     */
    @JvmStatic
    fun isYesterday(date: String?): Boolean {
        // A missing or unparseable date is never yesterday.
        val parsed = getDateFromServerFormat(date) ?: return false
        return isYesterday(parsed)
    }

    @JvmStatic
    fun isYesterday(date: Date): Boolean {
        // Both sides are UTC midnights, so equal millis means the same calendar date.
        val yesterday = localTodayAsUtc().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Read in UTC, where server dates are already midnight; the time of day is dropped for
        // dates that carry one.
        val day = utcCalendar().apply { time = date }.atStartOfDay()
        return day.timeInMillis == yesterday.timeInMillis
    }

    /** Today's local calendar date as a UTC midnight. */
    private fun localTodayAsUtc(): Calendar {
        val local = Calendar.getInstance()
        return utcCalendar().apply {
            clear()
            set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        }
    }

    @JvmStatic
    fun isFirstDateBeforeSecondDateWithDayAccuracy(firstDate: String?, secondDate: String?): Boolean {
        // False when either date is missing; equal dates also give false.
        val first = getDateFromServerFormat(firstDate) ?: return false
        val second = getDateFromServerFormat(secondDate) ?: return false
        return first.before(second)
    }

    @JvmStatic
    fun isDateMoreThanOneYearAfterToday(date: String?): Boolean {
        val parsed = getDateFromServerFormat(date) ?: return false
        // Exactly one year from today is not after it; the next day is.
        val yearAfter = localTodayAsUtc().apply { add(Calendar.YEAR, 1) }
        return parsed.after(yearAfter.time)
    }

    /**
     * The calendar's moment is already behind the current time.
     */
    @JvmStatic
    fun datePassed(date: Calendar): Boolean = date.timeInMillis < System.currentTimeMillis()

    /**
     * A search can start only when its first date has not passed at the date shift line.
     */
    @JvmStatic
    fun isDepartureDateValid(searchParams: SearchParams): Boolean {
        // No segments means there is nothing to search.
        val firstSegment = searchParams.segments.firstOrNull() ?: return false
        return !isDateBeforeDateShiftLine(firstSegment.date)
    }

    @JvmStatic
    fun getSearchFormTodayDate(): String = dateToServerDateFormat(localTodayAsUtc().time)

    @JvmStatic
    fun getSearchFormTomorrowDate(): String =
        dateToServerDateFormat(localTodayAsUtc().apply { add(Calendar.DAY_OF_MONTH, 1) }.time)

    /**
     * The day after [date]; the day after tomorrow when [date] is missing.
     */
    @JvmStatic
    fun getSearchFormNextDayDate(date: String?): String {
        // A parsed date keeps its UTC midnight; the fallback is tomorrow, so the result is then
        // the day after tomorrow.
        val base = getDateFromServerFormat(date)?.let { utcCalendar().apply { time = it } }
            ?: localTodayAsUtc().apply { add(Calendar.DAY_OF_MONTH, 1) }
        base.add(Calendar.DAY_OF_MONTH, 1)
        return dateToServerDateFormat(base.time)
    }

    /**
     * The next [dayOfWeek] (a Calendar constant, e.g. 3 for Tuesday) after today, plus [plusDays]
     * days, in the server format.
     */
    @JvmStatic
    fun getNextWeekdaysPlusDays(dayOfWeek: Int, plusDays: Int): String {
        val calendar = localTodayAsUtc()
        // The loop always moves at least one day: asking for the weekday of today gives next
        // week's, not today.
        do {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek)
        calendar.add(Calendar.DAY_OF_MONTH, plusDays)
        return dateToServerDateFormat(calendar.time)
    }

    @JvmStatic
    fun getCurrentDateInGMTMinus11Timezone(): Date = dateShiftLineToday().time

    /**
     * Turns a local wall-clock timestamp (local time written as if it were UTC) into the moment it
     * is in the device's zone.
     */
    @JvmStatic
    fun gmtDateFromLocalTimestamp(timestamp: Long): Date =
        Date(timestamp - TimeZone.getDefault().getOffset(timestamp))

    @JvmStatic
    fun getDaysBetween(firstDate: String?, secondDate: String?): Int =
        getDaysBetween(firstDate, secondDate, false)

    /**
     * Whole days from [firstDate] to [secondDate]; with [absolute] the sign is dropped. 0 when a
     * date is missing.
     */
    @JvmStatic
    fun getDaysBetween(firstDate: String?, secondDate: String?, absolute: Boolean): Int {
        val first = getDateFromServerFormat(firstDate) ?: return 0
        val second = getDateFromServerFormat(secondDate) ?: return 0
        // toDays truncates toward zero: 36 hours gives 1, -36 hours gives -1. Server dates are UTC
        // midnights, so their differences are whole days.
        val days = TimeUnit.MILLISECONDS.toDays(second.time - first.time).toInt()
        return if (absolute) abs(days) else days
    }

    /**
     * Days from the moment [timestamp] to the server date [date].
     */
    @JvmStatic
    fun getDaysBetween(timestamp: Long, date: String?): Int {
        val second = getDateFromServerFormat(date) ?: return 0
        // The timestamp keeps its time of day, so noon UTC of the day before the date gives 0, not
        // 1.
        return TimeUnit.MILLISECONDS.toDays(second.time - timestamp).toInt()
    }

    /**
     * Truncates toward zero like the overloads above.
     */
    @JvmStatic
    fun getDaysBetween(firstTimestamp: Long, secondTimestamp: Long): Long =
        TimeUnit.MILLISECONDS.toDays(secondTimestamp - firstTimestamp)

    /**
     * Needs the ISO yyyy-MM-dd form and throws DateTimeParseException otherwise, unlike the
     * null-returning parsers here.
     */
    @JvmStatic
    fun toLocalDate(date: String): LocalDate = LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)

    /** The date in the device's time zone. */
    @JvmStatic
    fun toLocalDate(date: Date): LocalDate =
        org.threeten.bp.DateTimeUtils.toInstant(date).atZone(org.threeten.bp.ZoneId.systemDefault()).toLocalDate()

    @JvmStatic
    fun convertFromServerToLocalDate(date: String): LocalDate = toLocalDate(date)

    /**
     * The 24- or 12-hour time format the device is set to.
     */
    @JvmStatic
    fun getDefaultTimeFormat(context: Context): SimpleDateFormat =
        SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.getDefault())

    /**
     * A date at the given hour and minute of the epoch day, in the default zone, for formatting
     * with [getDefaultTimeFormat].
     */
    @JvmStatic
    fun getAmPmTime(hour: Int, minute: Int): Date =
        Calendar.getInstance().apply {
            clear()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.time

    /**
     * Date symbols of the app's locale with short, dot-free month names.
     */
    @JvmStatic
    fun getFormatSymbolsShort(context: Context): DateFormatSymbols {
        // The configuration's primary locale; the default covers a missing one.
        val locale = context.resources.configuration.locale ?: Locale.getDefault()
        return DateFormatSymbols.getInstance(locale).apply {
            // Example: "janv." becomes "janv".
            shortMonths = shortMonths.map { it.replace(".", "") }.toTypedArray()
        }
    }
}
