/*
 * Holds a check-in date, a check-out date and the nights count between them, computed by
 * DateUtils.daysBetween. The no-argument constructor uses today and tomorrow. A second constructor
 * parses two server-format strings. The LocalDate constructor checks the given dates and falls
 * back to today and tomorrow when a check fails. The private helpers serve only that constructor
 * and read no fields, so they can run before the fields are assigned. Equality and hashing cover
 * all three fields.
 */
package com.calbelor.sdk.model.params

import com.calbelor.api.model.format.ServerDateFormatter
import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.LocalDate
import java.util.concurrent.TimeUnit

public class CalendarData {
    val checkIn: LocalDate
    val checkOut: LocalDate
    val nightsCount: Int

    constructor() {
        checkIn = DateUtils.today()
        checkOut = DateUtils.tomorrow()
        nightsCount = DateUtils.daysBetween(checkIn, checkOut)
    }

    /**
     * If either string is null, both dates fall back to DateUtils.today(), not to tomorrow as in
     * the other constructors. Otherwise each string is parsed on its own, and none of the range
     * checks of the LocalDate constructor apply.
     */
    constructor(checkInDateStr: String?, checkOutDateStr: String?) {
        checkIn =
            if (checkInDateStr == null || checkOutDateStr == null) DateUtils.today() else ServerDateFormatter.fromServerFormat(checkInDateStr)
        checkOut =
            if (checkInDateStr == null || checkOutDateStr == null) DateUtils.today() else ServerDateFormatter.fromServerFormat(checkOutDateStr)
        nightsCount = DateUtils.daysBetween(checkIn, checkOut)
    }

    constructor(checkIn: LocalDate, checkOut: LocalDate, lastUpdateTimestamp: Long = System.currentTimeMillis()) {
        val today = DateUtils.today()
        val actualToday = DateUtils.actualToday()
        // This count from the raw inputs is used only for the tests below; the field is recomputed
        // at the end from the dates kept. Since the test is strictly greater than MAX_RANGE, 31
        // nights passes and 32 nights falls back.
        val nightsCount = DateUtils.daysBetween(checkIn, checkOut)

        // Fall back to today/tomorrow for past, too long, stale or zero-night ranges
        if (checkIn.isBefore(actualToday) ||
            nightsCount > MAX_RANGE ||
            isConditionToShowPreviousDayPassed(checkIn, today, actualToday, lastUpdateTimestamp) ||
            nightsCount == 0
        ) {
            this.checkIn = DateUtils.today()
            this.checkOut = DateUtils.tomorrow()
        } else {
            this.checkIn = checkIn
            this.checkOut = checkOut
        }
        this.nightsCount = DateUtils.daysBetween(this.checkIn, this.checkOut)
    }

    private fun isConditionToShowPreviousDayPassed(
        calCheckIn: LocalDate,
        today: LocalDate,
        actualToday: LocalDate,
        stateTimeStamp: Long
    ): Boolean {
        // True only when check-in equals actualToday, actualToday is before today, and the
        // timestamp is more than three hours old. With the default timestamp of the current time,
        // the last part is false.
        return calCheckIn == actualToday &&
            actualToday.isBefore(today) &&
            isTimeoutToShowPreviousDatePassed(stateTimeStamp)
    }

    private fun isTimeoutToShowPreviousDatePassed(stateTimeStamp: Long): Boolean {
        // Three hours is 10,800,000 ms, so a timestamp taken four hours ago (about 14,400,000 ms)
        // passes.
        return System.currentTimeMillis() - stateTimeStamp > TIMEOUT_FOR_SHOWING_PREVIOUS_DATE_IN_MLS
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarData) return false

        if (checkIn != other.checkIn) return false
        if (checkOut != other.checkOut) return false
        return nightsCount == other.nightsCount
    }

    public override fun hashCode(): Int {
        var result = checkIn.hashCode()
        result = 31 * result + checkOut.hashCode()
        result = 31 * result + nightsCount
        return result
    }

    public companion object {
        // Max nights that we can show in Calendar
        public const val MAX_RANGE: Int = 31
        private val TIMEOUT_FOR_SHOWING_PREVIOUS_DATE_IN_MLS = TimeUnit.HOURS.toMillis(3)
    }
}
