/*
 * Builds, once at construction, three lists of date intervals starting from the current date:
 * eight Friday-to-Sunday weekends, twelve whole calendar months and four three-month seasons. Each
 * init method works on its own fresh Calendar, formats both bounds with
 * DateUtils.dateToServerDateFormat and stores its list in customPeriods under the same integer it
 * puts into each interval. The dates come from Calendar.getInstance() during construction, so the
 * lists stay fixed for the life of the instance.
 */
package ru.cyvatix.repositories.pricemap

import ru.cyvatix.utils.DateUtils
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedList
import javax.inject.Inject

class PriceMapSeasonsRepository @Inject constructor() {

    /**
     * LinkedHashMap keeps insertion order, so iteration yields the weekends, then the months, then
     * the seasons, as the init block adds them; the map is public and mutable.
     */
    val customPeriods: MutableMap<Int, List<PriceMapDateInterval>> = LinkedHashMap()

    init {
        initWeekends()
        initMonths()
        initSeasons()
    }

    private fun initWeekends() {
        val allWeekends = LinkedList<PriceMapDateInterval>()
        val calendar = Calendar.getInstance()
        for (i in 0 until WEEKS_COUNT) {
            // On later passes the calendar sits on the previous Sunday, so this call moves it five
            // days on to the next Friday; e.g. starting on a Wednesday gives Friday to Sunday, and
            // the next interval starts nine days after that Wednesday.
            setCalendarToNearestFriday(calendar)
            val dateStart = DateUtils.dateToServerDateFormat(calendar.time)
            calendar.add(Calendar.DAY_OF_WEEK, 2)
            val dateEnd = DateUtils.dateToServerDateFormat(calendar.time)

            allWeekends.add(PriceMapDateInterval(
                    1245,
                    dateStart,
                    dateEnd,
                    85)
            )
        }
        customPeriods[85] = allWeekends
    }

    private fun initMonths() {
        val allMonths = LinkedList<PriceMapDateInterval>()
        val dateStart = Calendar.getInstance()
        dateStart.set(Calendar.DAY_OF_MONTH, 1)
        val dateEnd = Calendar.getInstance()
        dateEnd.set(Calendar.DAY_OF_MONTH, dateEnd.getActualMaximum(Calendar.DAY_OF_MONTH))

        for (i in 0 until MONTHS_COUNT) {
            allMonths.add(PriceMapDateInterval(
                    1245,
                    DateUtils.dateToServerDateFormat(dateStart.time),
                    DateUtils.dateToServerDateFormat(dateEnd.time),
                    86)
            )
            dateStart.add(Calendar.MONTH, 1)
            dateEnd.add(Calendar.MONTH, 1)
            // Adding a month clamps the day when the next month is shorter, so the end is lifted
            // back to that month's last day: 31 Jan becomes 28 Feb, the next step turns 28 Feb
            // into 28 Mar, and this line lifts it to 31 Mar.
            dateEnd.set(Calendar.DAY_OF_MONTH, dateEnd.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        customPeriods[86] = allMonths
    }

    private fun initSeasons() {
        val allSeasons = LinkedList<PriceMapDateInterval>()
        val dateStart = Calendar.getInstance()
        setFirstDayOfSeason(dateStart)
        val dateEnd = Calendar.getInstance()
        setLastDayOfSeason(dateEnd)
        for (i in 0 until SEASONS_COUNT) {
            allSeasons.add(PriceMapDateInterval(
                    1245,
                    DateUtils.dateToServerDateFormat(dateStart.time),
                    DateUtils.dateToServerDateFormat(dateEnd.time),
                    84)
            )
            dateStart.add(Calendar.MONTH, SEASON_LENGTH_IN_MONTHS)
            dateEnd.add(Calendar.MONTH, SEASON_LENGTH_IN_MONTHS)
            dateEnd.set(Calendar.DAY_OF_MONTH, dateEnd.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        customPeriods[84] = allSeasons
    }

    /**
     * Steps forward a day at a time, at most seven times, until the calendar is on a Friday; if it
     * already is, nothing changes.
     */
    private fun setCalendarToNearestFriday(calendar: Calendar) {
        var i = 0
        while (i < DAYS_OF_WEEK_COUNT) {
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                break
            }
            i++
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }
    }

    /**
     * Seasons here begin in December, March, June or September, so the month is moved back one or
     * two steps to that start. Day 1 is set first so the subtraction never clamps: mid-May goes to
     * 1 March, and a January date goes to 1 December of the year before.
     */
    private fun setFirstDayOfSeason(calendar: Calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        when (calendar.get(Calendar.MONTH)) {
            Calendar.JANUARY, Calendar.APRIL, Calendar.JULY, Calendar.OCTOBER ->
                calendar.add(Calendar.MONTH, -1)
            Calendar.FEBRUARY, Calendar.MAY, Calendar.AUGUST, Calendar.NOVEMBER ->
                calendar.add(Calendar.MONTH, -2)
        }
    }

    /**
     * Moves forward to February, May, August or November and takes that month's last day, so April
     * ends on 31 May and a December date ends at the close of February next year.
     */
    private fun setLastDayOfSeason(calendar: Calendar) {
        when (calendar.get(Calendar.MONTH)) {
            Calendar.JANUARY, Calendar.APRIL, Calendar.JULY, Calendar.OCTOBER ->
                calendar.add(Calendar.MONTH, 1)
            Calendar.MARCH, Calendar.JUNE, Calendar.SEPTEMBER, Calendar.DECEMBER ->
                calendar.add(Calendar.MONTH, 2)
        }
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    companion object {
        private const val SEASONS_COUNT = 4
        private const val SEASON_LENGTH_IN_MONTHS = 3
        private const val DAYS_OF_WEEK_COUNT = 7
        private const val WEEKS_COUNT = 8
        private const val MONTHS_COUNT = 12
    }
}
