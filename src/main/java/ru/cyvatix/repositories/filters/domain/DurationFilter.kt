/*
 * Keeps a list of segments when the sum of their duration values falls in a range. Creator sums
 * each recorded list and tracks the smallest and largest sum, and create uses them as the initial
 * bounds. A restored snapshot is clamped into those bounds before it becomes params.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedRange
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class DurationFilter(
    start: Int,
    end: Int
) : SerializableFilterWithParams<List<ProposalSegment>, DurationFilter.Params>() {

    override var state: State = State.AVAILABLE

    override val tag: String = "DurationFilter"

    override val snapshotType = Params::class.java

    init {
        initialParams = Params(start, end)
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params) = true

    override fun restoreStateFromSnapshot(snapshot: Params) {
        // Keep the restored range within the initial bounds
        initialParams?.also {
            // Each end is clamped separately, so an inverted snapshot stays inverted. With bounds
            // 100..600, a snapshot of 500..200 is kept as 500..200 and matches nothing.
            val start = snapshot.start.coerceAtLeast(it.start).coerceAtMost(it.endInclusive)
            val end = snapshot.endInclusive.coerceAtMost(it.endInclusive).coerceAtLeast(it.start)
            params = Params(start, end)
        }
    }

    override fun match(item: List<ProposalSegment>): Double {
        var duration = 0
        // Example: durations 120 and 95 sum to 215. An empty list sums to 0, so it matches only
        // when the range contains 0.
        item.forEach { duration += it.duration }
        return if (checkNotNull(params).contains(duration)) 1.0 else 0.0
    }

    data class Params(override val start: Int, override val endInclusive: Int) : ClosedRange<Int>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {

        /**
         * Unlike the departure Creator, an empty list is not skipped here, so it records a sum of
         * 0.
         */
        var minValue = Int.MAX_VALUE

        var maxValue = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            var duration = 0
            data.forEach { duration += it.duration }
            maxValue = max(maxValue, duration)
            minValue = min(minValue, duration)
        }

        /**
         * If nothing was recorded, the range is Int.MAX_VALUE..Int.MIN_VALUE and matches nothing.
         */
        override fun create(preset: Map<String, String>?) = DurationFilter(minValue, maxValue)
    }
}
