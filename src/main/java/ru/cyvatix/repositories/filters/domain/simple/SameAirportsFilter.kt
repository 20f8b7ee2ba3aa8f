/*
 * Filters segments whose connections do not change airport. Its Creator counts connections of both
 * kinds across the recorded segments, and the filter is only offered when both kinds occur.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import ru.cyvatix.repositories.filters.domain.base.SegmentFilterWithoutParams

class SameAirportsFilter(private val isAvailable: Boolean) : SegmentFilterWithoutParams() {

    override val tag: String = "SameAirportsFilter"

    /**
     * Windows of size 2 pair each flight with the next one. A segment with a single flight has no
     * pairs, so it passes.
     */
    override fun matchSegment(segment: ProposalSegment): Boolean {
        return segment.flights.windowed(size = 2).all { (flight1, flight2) ->
            flight1.arrival == flight2.departure
        }
    }

    class Creator : FilterCreator<List<ProposalSegment>> {

        private var differentAirportsCount = 0
        private var sameAirportsCount = 0

        override fun record(data: List<ProposalSegment>) {
            data.forEach { segment ->
                segment.flights.windowed(size = 2).forEach { (flight1, flight2) ->
                    if (flight1.arrival != flight2.departure) differentAirportsCount++
                    else sameAirportsCount++
                }
            }
        }

        override fun create(preset: Map<String, String>?): SameAirportsFilter {
            // Both counts must be nonzero: one changing connection plus one same-airport
            // connection makes the filter available, while zero of either kind makes it
            // unavailable.
            return SameAirportsFilter(differentAirportsCount > 0 && sameAirportsCount > 0)
        }
    }

    override var state: Filter.State = Filter.State.NOT_INITIALIZED
        set(value) {
            // A request for AVAILABLE is turned into NOT_AVAILABLE when the creator saw only one
            // kind of connection. Every other state is stored as given.
            field = when (value) {
                Filter.State.AVAILABLE -> if (isAvailable) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
                else -> value
            }
        }

    init {
        // The constructor parameter is already set here, so the setter can read isAvailable.
        state = Filter.State.AVAILABLE
    }

}
