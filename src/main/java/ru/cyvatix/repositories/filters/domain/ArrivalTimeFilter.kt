/*
 * Filters segment lists by the arrival time of the last flight in the first segment, against an
 * integer minute range. The Creator records each list's arrivalInMinutes to build the initial
 * range, and restoreStateFromSnapshot clamps a saved range into that initial range.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedRange

class ArrivalTimeFilter(start: Int, end: Int) :
    SerializableFilterWithParams<List<ProposalSegment>, ArrivalTimeFilter.Params>() {

    override val tag: String = "ArrivalTimeFilter"
    override val snapshotType = Params::class.java
    override var state: Filter.State = Filter.State.AVAILABLE

    private val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone("UTC") }

    init { initialParams = Params(start, end) }

    data class Params(
        override val start: Int,
        override val endInclusive: Int
    ) : ClosedRange<Int>, Serializable

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        return true
    }

    // Clamps the snapshot range into the initial range
    override fun restoreStateFromSnapshot(snapshot: Params) {
        // With no initial range nothing is restored and params stay as they were.
        initialParams?.let {
            // Example: initial 300..900 and snapshot 950..1000 give start min(950, 900) = 900 and
            // end max(900, 300) = 900, so the range becomes 900..900.
            val newStart = min(max(snapshot.start, it.start), it.endInclusive)
            val newEnd = max(min(snapshot.endInclusive, it.endInclusive), it.start)
            params = Params(newStart, newEnd)
        }
    }

    override fun match(item: List<ProposalSegment>): Double {
        // An empty list never matches.
        if (item.isEmpty()) return 0.0

        val lastFlight = item.first().flights.last()
        // The timestamp is multiplied by 1000, so it is read as seconds; the calendar is
        // per-instance state that each call overwrites.
        calendar.timeInMillis = lastFlight.localArrivalTimestamp * 1000

        // checkNotNull throws IllegalStateException when params are unset.
        return checkNotNull(params).run {
            val arrivalTime = TimeUnit.MILLISECONDS.toMinutes(calendar.timeInMillis)
            if (arrivalTime in (start..endInclusive)) 1.0 else 0.0
        }
    }

    class Creator : FilterCreator<List<ProposalSegment>> {

        /**
         * Extreme seeds let the first record set both bounds; if create runs with nothing
         * recorded, the range is Int.MAX_VALUE..Int.MIN_VALUE, which holds no value.
         */
        private var minValue = Int.MAX_VALUE
        private var maxValue = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            if (data.isEmpty()) return
            data.first().flights.last().arrivalInMinutes
                .toInt()
                .let {
                    maxValue = max(maxValue, it)
                    minValue = min(minValue, it)
                }
        }

        /**
         * The preset is ignored.
         */
        override fun create(preset: Map<String, String>?): ArrivalTimeFilter = ArrivalTimeFilter(minValue, maxValue)
    }
}
