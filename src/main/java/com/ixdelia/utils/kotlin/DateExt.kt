/*
 * Extension helpers for threetenbp dates and times: conversion to epoch milliseconds in the device
 * zone or UTC, formatting, inclusive range checks, clamping and Android locale-aware date text.
 * Pattern formatting goes through DateUtils.fromPattern. The Android formatters take milliseconds
 * from the device-zone time property, so their output depends on the default zone and locale.
 */
package com.ixdelia.utils.kotlin

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.Clock
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

const val HH_MM_FORMAT = "HH:mm"
const val YYYY_MM_DD_FORMAT = "yyyy-MM-dd"

/**
 * Milliseconds at local midnight in the default zone. For example, in a UTC+2 zone this is 22:00
 * UTC on the previous day.
 */
val LocalDate.time: Long
    get() = atStartOfDay(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()

/**
 *  Gets UTC Milliseconds for the start of this date.
 */
val LocalDate.timeUTC: Long
    get() = atStartOfDay(Clock.systemUTC().zone)
        .toInstant()
        .toEpochMilli()

/**
 * Treats the wall time as already being UTC, so no zone shift is applied.
 */
val LocalDateTime.timeUTC: Long
    get() = toInstant(ZoneOffset.UTC)
        .toEpochMilli()

val LocalDate.isoString: String
    get() = format(DateTimeFormatter.ISO_DATE)

/**
 * Returns a boolean value that indicates whether given date
 * is Saturday or Sunday
 */
val LocalDate.isWeekend: Boolean
    get() {
        return dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY
    }

fun LocalDate.short_(): String = format(DateUtils.fromPattern("d.MM"))

/**
 * Both ends are inclusive, so a date equal to start or end returns true.
 */
fun LocalDate.isBetween(
    start: LocalDate,
    end: LocalDate
): Boolean = !isBefore(start) && !isAfter(end)

/**
 * Returns the date without year followed by the weekday, separated by a comma
 */
fun LocalDate.printMediumDateWithoutYear(context: Context): String {
    // Both calls receive device-zone midnight from time, so the day shown matches the local
    // calendar date.
    val date = android.text.format.DateUtils.formatDateTime(
        context, this.time,
        android.text.format.DateUtils.FORMAT_SHOW_DATE or android.text.format.DateUtils.FORMAT_NO_YEAR
    )

    val day = android.text.format.DateUtils.formatDateTime(
        context, this.time,
        android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY
    )

    // Puts the date text first and the weekday second.
    return String.format("%s, %s", date, day)
}

fun LocalDate.printShortDateWithoutYear(context: Context): String {
    return android.text.format.DateUtils.formatDateTime(
        context,
        this.time,
        android.text.format.DateUtils.FORMAT_SHOW_DATE or android.text.format.DateUtils.FORMAT_NO_YEAR
    )
}

fun LocalTime.format(): String {
    return format(DateUtils.fromPattern(HH_MM_FORMAT))
}

fun LocalDate.coerceAtMost(date: LocalDate): LocalDate {
    // Returns the earlier date, or this when the two are equal.
    return if (this > date) date else this
}

fun LocalDate.coerceAtLeast(date: LocalDate): LocalDate {
    return if (this < date) date else this
}

fun Month.getDisplayName(locale: Locale = Locale.getDefault()): String {
    val calendar = Calendar.getInstance()
    // The day is set to 1 first so that changing the month from, say, the 31st cannot roll into
    // the following month.
    calendar[Calendar.DAY_OF_MONTH] = 1
    // Calendar months are zero-based, like the enum ordinal: JANUARY is 0.
    calendar[Calendar.MONTH] = ordinal
    // LLLL is the standalone full month name in the given locale.
    val month = SimpleDateFormat("LLLL", locale)
    return month.format(calendar.time)
}
