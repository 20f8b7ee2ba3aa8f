/*
 * Base for parameterised filters that score a segment list by the share of segments passing
 * matchSegment.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import ru.cyvatix.core.search.`object`.ProposalSegment

abstract class SegmentFilterWithParams<P : Any> : SerializableFilterWithParams<List<ProposalSegment>, P>() {

    @Suppress("LeakingThis")
    final override fun match(item: List<ProposalSegment>): Double {
        val matchedSegmentsCount = item.count { matchSegment(it) }
        // Example: 3 passing of 4 gives 0.75; an empty list gives NaN.
        return matchedSegmentsCount.toDouble() / item.size
    }

    abstract fun matchSegment(segment: ProposalSegment): Boolean

}
