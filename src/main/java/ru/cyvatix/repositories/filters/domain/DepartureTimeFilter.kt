/*
 * Keeps a list of segments when the departure time of its first segment's first flight, as minutes
 * since midnight, falls in a range. The nested Creator is fed each list through record and tracks
 * the smallest and largest departure minute it sees. create passes those as the filter's initial
 * bounds. A restored snapshot is clamped into those bounds and stored as params, which match then
 * reads.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedRange
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class DepartureTimeFilter(
    start: Int,
    end: Int
) : SerializableFilterWithParams<List<ProposalSegment>, DepartureTimeFilter.Params>() {

    override var state: State = State.AVAILABLE

    override val tag: String = "DepartureTimeFilter"

    override val snapshotType = Params::class.java

    /**
     * One calendar in UTC is reused by every match call. Hours and minutes are read in UTC rather
     * than the device's zone, and each call overwrites its time.
     */
    private val calendar = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    init {
        initialParams = Params(start, end)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    override fun restoreStateFromSnapshot(snapshot: Params) {
        // Keep the restored range within the initial bounds
        initialParams?.also {
            // Example with initial bounds 300..900: a snapshot of 100..1000 becomes 300..900, and
            // a snapshot of 950..1000 becomes 900..900.
            val start = snapshot.start.coerceAtLeast(it.start).coerceAtMost(it.endInclusive)
            val end = snapshot.endInclusive.coerceAtMost(it.endInclusive).coerceAtLeast(it.start)
            params = Params(start, end)
        }
    }

    override fun match(item: List<ProposalSegment>): Double {
        // An empty list never matches.
        if (item.isEmpty()) return 0.0
        val flight = item.first().flights.first()
        // The timestamp is in seconds, and Calendar takes milliseconds.
        calendar.timeInMillis = flight.localDepartureTimestamp * 1000
        // Example: 14:35 in UTC gives 14 * 60 + 35 = 875.
        val timeInMinutes = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        // checkNotNull throws if params is still null.
        return if (checkNotNull(params).contains(timeInMinutes)) 1.0 else 0.0
    }

    data class Params(override val start: Int, override val endInclusive: Int) : ClosedRange<Int>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {

        /**
         * Both extremes start inverted so the first recorded value sets both. If nothing is
         * recorded, create builds Int.MAX_VALUE..Int.MIN_VALUE, an empty range that matches
         * nothing.
         */
        private var minValue = Int.MAX_VALUE

        private var maxValue = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            if (data.isEmpty()) return
            val flight = data.first().flights.first()
            val value = flight.getDepartureInMinutesFromDayBeginning()
            maxValue = max(maxValue, value)
            minValue = min(minValue, value)
        }

        override fun create(preset: Map<String, String>?) = DepartureTimeFilter(minValue, maxValue)
    }
}
