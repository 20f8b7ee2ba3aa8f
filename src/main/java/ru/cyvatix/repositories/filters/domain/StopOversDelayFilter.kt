/*
 * Filters proposal segments by the wait between connecting flights, in minutes, taken as the next
 * flight's departure minus the previous flight's arrival. The Creator records segments to find the
 * shortest and longest wait and uses that span as the filter's initial range. A segment matches
 * only if each of its waits lies in the current params range. Restored snapshots are clamped into
 * the initial range.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import ru.cyvatix.repositories.filters.domain.base.SegmentFilterWithParams

class StopOversDelayFilter(private val setupParams: Params) :
    SegmentFilterWithParams<StopOversDelayFilter.Params>() {
    override val tag: String = "StopOverDelayFilter"
    override val snapshotType: Class<Params> = Params::class.java
    override var state: Filter.State = Filter.State.NOT_INITIALIZED
        set(value) {
            // Replaces AVAILABLE with NOT_AVAILABLE when setupParams has equal or inverted bounds.
            // This includes Long.MAX_VALUE..Long.MIN_VALUE, which results when no wait was
            // recorded. The init block sets initialParams first and then goes through this setter.
            field = when (value) {
                Filter.State.AVAILABLE -> if (setupParams.start < setupParams.endInclusive) {
                    Filter.State.AVAILABLE
                } else {
                    Filter.State.NOT_AVAILABLE
                }
                else -> value
            }
        }

    init {
        initialParams = setupParams
        state = Filter.State.AVAILABLE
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
        // windowed(2) yields each pair of consecutive flights, so a one-flight segment has no
        // pairs and matches without reading params. The first wait outside the range returns
        // false.
        segment.flights.windowed(2).forEach { pair ->
            val currentFlight = pair[0]
            val nextFlight = pair[1]
            if (checkNotNull(params).contains(nextFlight.departureInMinutes - currentFlight.arrivalInMinutes).not()) {
                return false
            }
        }
        return true
    }

    data class Params(override val start: Long, override val endInclusive: Long) : ClosedRange<Long>, Serializable

    class Creator : FilterCreator<List<ProposalSegment>> {

        private var minValue = Long.MAX_VALUE
        private var maxValue = Long.MIN_VALUE

        override fun record(data: List<ProposalSegment>) {
            data.forEach { segment ->
                segment.flights.windowed(2).forEach { pair ->
                    val currentFlight = pair[0]
                    val nextFlight = pair[1]
                    val delay = nextFlight.departureInMinutes - currentFlight.arrivalInMinutes
                    minValue = min(minValue, delay)
                    maxValue = max(maxValue, delay)
                }
            }
        }

        override fun create(preset: Map<String, String>?) = StopOversDelayFilter(Params(minValue, maxValue))
    }
}
