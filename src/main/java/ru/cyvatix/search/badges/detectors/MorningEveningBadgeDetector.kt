/*
 * Picks a round-trip ticket that leaves between 07:00 and 11:00 on the first search date and lands
 * between 21:00 that day and 01:00 the next, with no segment over four hours. Both time windows
 * are fixed when the detector is built. detect runs once per ticket and keeps two pieces of state:
 * the cheapest direct ticket seen and the first ticket that fits. candidate is read afterwards and
 * offers that ticket only if its best price is below twice the cheapest direct price, or below
 * Long.MAX_VALUE when no direct ticket was seen.
 */
package ru.cyvatix.search.badges.detectors

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.ranges.LongRange

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector
import ru.cyvatix.utils.DateUtils

/**
 * Checks if departure and arrival is suits criteria
 * Note: detector is working only if it is round trip search
 */
class MorningEveningBadgeDetector(private val searchParams: SearchParams) : BadgeDetector {

    /**
     * Declared before the interval fields because property initializers run in order, and
     * countDepartureInterval and countArrivalInterval use this calendar through
     * getTimeByHourInDay.
     */
    private val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTM"))
    /**
     * Only a simple search with exactly two segments counts as there-and-back; for any other
     * search detect never sets target.
     */
    private val isThereAndBack = searchParams.type == SearchParams.TYPE_SIMPLE && searchParams.segments.size == 2
    /**
     * segments.first() and last() throw on an empty segment list, so building the detector needs
     * at least one search segment.
     */
    private val departureInterval = countDepartureInterval()
    private val arrivalInterval = countArrivalInterval()
    private var cheapestDirect: Proposal? = null
    private var target: Proposal? = null

    private val targetIsFound
        get() = target != null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapestDirect) && ticket.isDirect) {
            cheapestDirect = ticket
        }

        // The first ticket that fits wins and later ones are ignored, so the choice depends on the
        // order tickets arrive in, not on price.
        if (isThereAndBack && !targetIsFound) {
            val flights = ticket.segments
            if (!flightsIsLong(flights)) {
                if (departureIsSuits(ticket) && arrivalIsSuits(ticket)) {
                    target = ticket
                }
            }
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        // Elvis binds tighter than <, so a missing target compares as 0 and passes, and the let
        // below then yields null. Example: a cheapest direct price of 5000 gives a limit of 10000,
        // so a target at 9999 qualifies and one at 10000 does not.
        return if (target?.bestPrice ?: 0L < (cheapestDirect?.let { it.bestPrice * CHEAPEST_DIRECT_PRICE_FACTOR } ?: Long.MAX_VALUE)) {
            target?.let { BadgeDetector.BadgeCandidate(Badge.MorningEveningWay, it) }
        } else {
            null
        }
    }

    private fun flightsIsLong(segments: List<ProposalSegment>): Boolean {
        // duration is compared in minutes, so the limit is 240, and a segment of exactly 240 is
        // still allowed.
        return segments.any { it.duration > TimeUnit.HOURS.toMinutes(MAX_FLIGHT_LENGTH_IN_HOURS) }
    }

    private fun departureIsSuits(ticket: Proposal): Boolean {
        val firstFlightTimestamp = ticket.segments
                .firstOrNull()
                ?.flights
                ?.firstOrNull()
                ?.localDepartureTimestamp
        return firstFlightTimestamp?.let {
            // Local timestamps are in seconds and the window is in milliseconds, hence the
            // conversion; both ends of the range are inclusive.
            departureInterval.contains(TimeUnit.SECONDS.toMillis(it))
        } ?: false
    }

    private fun arrivalIsSuits(ticket: Proposal): Boolean {
        val firstFlightTimestamp = ticket.segments
                .lastOrNull()
                ?.flights
                ?.lastOrNull()
                ?.localArrivalTimestamp
        return firstFlightTimestamp?.let {
            arrivalInterval.contains(TimeUnit.SECONDS.toMillis(it))
        } ?: false
    }

    private fun countDepartureInterval(): LongRange {
        val departureTimestamp = DateUtils.getTimeInMillis(searchParams.segments.first().date, "yyyy-MM-dd")
        val minDepartureTimestamp = getTimeByHourInDay(departureTimestamp, MIN_DEPARTURE_TIME_HOURS)
        val maxDepartureTimestamp = getTimeByHourInDay(departureTimestamp, MAX_DEPARTURE_TIME_HOURS)
        return minDepartureTimestamp..maxDepartureTimestamp
    }

    private fun countArrivalInterval(): LongRange {
        val departureTimestamp = DateUtils.getTimeInMillis(searchParams.segments.last().date, "yyyy-MM-dd")
        val minArrivalTimestamp = getTimeByHourInDay(departureTimestamp, MIN_ARRIVAL_TIME_HOURS)
        val maxArrivalTimestamp = getTimeByHourInDay(departureTimestamp, MAX_ARRIVAL_TIME_HOURS, NEXT_DAY_OFFSET)
        return minArrivalTimestamp..maxArrivalTimestamp
    }

    /**
     * Moves the shared calendar by dayOffset days and sets only the hour, so minutes and seconds
     * from dateTime are kept. Example: a date parsed to midnight, with hour 1 and offset 1, gives
     * 01:00 the next day, which closes the arrival window.
     */
    private fun getTimeByHourInDay(dateTime: Long, hourOfDay: Int, dayOffset: Int = 0): Long {
        calendar.time = Date(dateTime)
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset)
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        return calendar.timeInMillis
    }

    companion object {
        private const val NEXT_DAY_OFFSET: Int = 1

        private const val MIN_DEPARTURE_TIME_HOURS: Int = 7
        private const val MAX_DEPARTURE_TIME_HOURS: Int = 11

        private const val MIN_ARRIVAL_TIME_HOURS: Int = 21
        private const val MAX_ARRIVAL_TIME_HOURS: Int = 1

        private const val CHEAPEST_DIRECT_PRICE_FACTOR: Int = 2

        private const val MAX_FLIGHT_LENGTH_IN_HOURS: Long = 4
    }
}
