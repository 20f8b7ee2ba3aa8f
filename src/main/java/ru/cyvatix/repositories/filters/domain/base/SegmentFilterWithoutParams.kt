/*
 * Base for parameterless filters that score a segment list by the fraction of segments for which
 * matchSegment returns true.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.ProposalSegment

abstract class SegmentFilterWithoutParams : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    @Suppress("LeakingThis")
    final override fun match(item: List<ProposalSegment>): Double {
        val matchedSegmentsCount = item.count { matchSegment(it) }
        // Example: 1 passing of 2 gives 0.5; no segments gives NaN.
        return matchedSegmentsCount.toDouble() / item.size
    }

    abstract fun matchSegment(segment: ProposalSegment): Boolean

}
