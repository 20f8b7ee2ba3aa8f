/*
 * Groups segment-list filters under a tag chosen by the caller and scores a segment list through
 * the inherited smallestMatch; the class is open for subclassing.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.ProposalSegment

open class SegmentsFilterGroup(override val tag: String) : SerializableFilterGroup<List<ProposalSegment>, Filter<List<ProposalSegment>>>() {

    override fun match(item: List<ProposalSegment>): Double {
        return smallestMatch(item)
    }

}
