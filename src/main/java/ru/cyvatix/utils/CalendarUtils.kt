package ru.cyvatix.utils

/**
 * Calendar helpers.
 */
object CalendarUtils {

    /**
     * Example: year 10 and month 3 give 10 * 12 + 3 = 123.
     */
    private const val MONTHS_IN_YEAR = 12

    /**
     * A number that tells months of different years apart: months counted from year 0.
     */
    @JvmStatic
    fun getMonthUniqueIndex(year: Int, month: Int): Int = year * MONTHS_IN_YEAR + month
}
