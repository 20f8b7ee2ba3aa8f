/*
 * Groups proposal filters under a fixed serialization tag and scores a proposal by delegating to
 * the inherited smallestMatch over those filters.
 */
package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.Proposal

class ProposalFilterGroup(filters: List<Filter<Proposal>>) : SerializableFilterGroup<Proposal, Filter<Proposal>>() {

    override val tag = "ProposalFilterGroup"

    init {
        this.items = filters
    }

    override fun match(item: Proposal): Double {
        return smallestMatch(item)
    }

}
