/*
 * Decides whether a stopover overlaps the night window of hours 2 through 5. It uses the previous
 * flight's arrival hour and the gap to the next departure in whole hours. The proposal and segment
 * methods fan out over stopovers to isOvernight(Stopover), which delegates to the deprecated
 * two-flight form where the rule lives.
 */
package ru.cyvatix.search.layover

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.ranges.ClosedRange
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.Stopover

/**
 * Checker if there are long nightly stopovers
 */
@Singleton
class OvernightStopoverChecker @Inject constructor(
) {
    private companion object {
        private const val HOURS_IN_DAY = 24
        private const val NIGHT_START_HOUR = 2
        private const val NIGHT_END_HOUR = 5
        private const val MIN_DURATION = 2
    }

    private val night: ClosedRange<Int> = NIGHT_START_HOUR..NIGHT_END_HOUR

    fun hasOvernightStops(proposal: Proposal): Boolean =
        proposal.segments.any(::hasOvernightStops)

    fun hasOvernightStops(segment: ProposalSegment): Boolean =
        segment.stopovers.any(::isOvernight)

    fun isOvernight(stopover: Stopover): Boolean =
        isOvernight(stopover.prevFlight, stopover.nextFlight)

    @Deprecated("use isOvernight(Stopover) instead")
    fun isOvernight(prev: Flight, next: Flight): Boolean {
        val betweenDuration = next.departureInMinutes - prev.arrivalInMinutes
        val departureHour = prev.arrivalInHoursFromDayBeginning
        // toHours truncates, so a 119-minute gap becomes 1 hour and then fails MIN_DURATION.
        val duration = TimeUnit.MINUTES.toHours(betweenDuration)
        // Not wrapped modulo 24, so arrival 23 plus 4 hours gives 27 and never falls in the
        // window; the endInclusive branch covers that case.
        val arrivalHour = (departureHour + duration)

        // Every branch is also gated by a gap of at least 2 whole hours.
        return when {
            departureHour in night -> true
            arrivalHour in night -> true
            // Example: arrival at hour 0 with a 2-hour gap gives 2 >= 2, so the stop counts as
            // overnight.
            departureHour < night.start -> duration >= night.start - departureHour
            // Example: arrival at hour 22 with a 4-hour gap needs 24 - 22 + 2 = 4 hours, so it
            // counts as overnight.
            departureHour > night.endInclusive -> duration >= HOURS_IN_DAY - departureHour + night.start
            else -> false
        } && duration >= MIN_DURATION
    }
}
