/*
 * Central date helpers on threetenbp. They parse stored date and time strings and work out today,
 * with or without the GMT-12 adjustment. They also count whole days or minutes, convert epoch
 * milliseconds in UTC or the device zone, and build locale-aware formatters that DateExt reuses.
 */
package com.ixdelia.utils.kotlin

import android.os.Build
import java.util.Locale
import kotlin.math.abs
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DecimalStyle
import org.threeten.bp.temporal.ChronoUnit

object DateUtils {

    /**
     * The date must match yyyy-MM-dd and the time HH:mm, or parsing throws DateTimeParseException.
     */
    fun dateTimeOf(date: String, time: String): LocalDateTime =
        LocalDateTime.of(
            LocalDate.parse(date, DateTimeFormatter.ofPattern(YYYY_MM_DD_FORMAT)),
            LocalTime.parse(time, DateTimeFormatter.ofPattern(HH_MM_FORMAT))
        )

    fun today(): LocalDate {
        return LocalDate.now()
    }

    fun actualToday(): LocalDate {
        return when {
            // Returns yesterday while the device date is still ahead of the date in GMT-12, so a
            // day still running anywhere counts as today.
            isPreviousDayActualAnywhereOnThePlanet() -> LocalDate.now().minusDays(1)
            else -> LocalDate.now()
        }
    }

    fun tomorrow(): LocalDate {
        return LocalDate.now().plusDays(1)
    }

    fun daysBetween(day1: LocalDate, day2: LocalDate, inclusive: Boolean = false): Int {
        // The day count is made absolute before the optional +1, so argument order does not
        // matter. For example, the 1st and 3rd give 2, or 3 when inclusive.
        return abs((ChronoUnit.DAYS.between(day1, day2)).toInt()) + if (inclusive) 1 else 0
    }

    fun minutesBetween(date1: LocalDateTime, date2: LocalDateTime): Int {
        // Counts whole minutes only, and partial minutes are dropped.
        return abs((ChronoUnit.MINUTES.between(date1, date2)).toInt())
    }

    fun fromUtcDate(timestamp: Long): LocalDate {
        return Instant
            .ofEpochMilli(timestamp)
            .atZone(Clock.systemUTC().zone)
            .toLocalDate()
    }

    fun fromUtcTime(timestamp: Long): LocalDateTime {
        return Instant
            .ofEpochMilli(timestamp)
            .atZone(Clock.systemUTC().zone)
            .toLocalDateTime()
    }

    fun fromTime(timestamp: Long): LocalDateTime {
        return Instant
            .ofEpochMilli(timestamp)
            .atZone(Clock.systemDefaultZone().zone)
            .toLocalDateTime()
    }

    fun fromPattern(pattern: String): DateTimeFormatter {
        return DateTimeFormatter
            .ofPattern(pattern, Locale.getDefault())
            .withDecimalStyle(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) DecimalStyle.ofDefaultLocale() else DecimalStyle.STANDARD)
    }

    fun isPreviousDayActualAnywhereOnThePlanet(): Boolean {
        // GMT-12 is the furthest-behind offset, so differing dates mean the device is a calendar
        // day ahead of some place.
        return LocalDateTime.now(ZoneId.systemDefault()).toLocalDate() !=
                LocalDateTime.now(ZoneId.of("GMT-12")).toLocalDate()
    }

    fun dayDescription(date: LocalDate): String {
        // Uses the default locale and appends a period.
        return "${date.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))}."
    }
}
