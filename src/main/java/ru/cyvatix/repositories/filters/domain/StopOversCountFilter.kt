/*
 * Filters proposal segments by their stopover count, which is the number of flights in a segment
 * minus one. The Creator records segments to find the fewest and most stopovers. It builds the
 * filter with that span as its initial range and may lower the upper bound from a preset.
 * matchSegment passes a segment whose count is at most the current upper bound, and restored
 * snapshots are clamped into the initial range.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import ru.cyvatix.repositories.filters.domain.base.SegmentFilterWithParams
import timber.log.Timber

class StopOversCountFilter(initialParams: Params) : SegmentFilterWithParams<StopOversCountFilter.Params>() {
    override val tag: String = "StopOversCountFilter"
    override val snapshotType: Class<Params> = Params::class.java
    /**
     * Equal bounds, such as 0..0 when every segment has one flight, give NOT_AVAILABLE. So do the
     * unrecorded bounds Int.MAX_VALUE..Int.MIN_VALUE.
     */
    override var state: Filter.State = if (initialParams.start < initialParams.endInclusive) {
        Filter.State.AVAILABLE
    } else {
        Filter.State.NOT_AVAILABLE
    }

    init {
        this.initialParams = initialParams
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        initialParams?.let { initParams ->
            val start = min(max(snapshot.start, initParams.start), initParams.endInclusive)
            val end = max(min(snapshot.endInclusive, initParams.endInclusive), initParams.start)
            params = Params(start, end)
        }
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        return true
    }

    override fun matchSegment(segment: ProposalSegment): Boolean {
        val stopOversCount = segment.flights.size - 1
        // Only the upper bound is checked, and the lower bound plays no part. Throws
        // IllegalStateException if params is null.
        return stopOversCount <= checkNotNull(params?.endInclusive)
    }

    data class Params(override val start: Int, override val endInclusive: Int) : ClosedRange<Int>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {

        companion object {
            const val PRESET_TAG = "filter_stops"
        }

        private var minValue = Int.MAX_VALUE
        private var maxValue = Int.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            data.forEach {
                maxValue = max(maxValue, it.flights.size - 1)
                minValue = min(minValue, it.flights.size - 1)
            }
        }

        override fun create(preset: Map<String, String>?): StopOversCountFilter {
            val filter = StopOversCountFilter(Params(minValue, maxValue))
            preset?.get(PRESET_TAG)?.let {
                try {
                    // The preset is a comma-separated list of counts, and the largest one is used.
                    // For example, "0,2" gives 2, which becomes the new upper bound only if the
                    // initial range contains it. A non-numeric entry throws NumberFormatException,
                    // which is logged, and the filter is left unchanged.
                    var max = -1
                    it.split(",").forEach {
                        max = max(max, it.toInt())
                    }
                    filter.initialParams?.let { initial ->
                        if (initial.contains(max)) {
                            filter.params = Params(initial.start, max)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            return filter
        }
    }
}
