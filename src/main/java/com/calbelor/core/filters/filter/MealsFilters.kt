/*
 * Groups meal filters over proposals and leaves scoring to the base group's anyMatch.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class MealsFilters : SerializableFilterGroup<Proposal, MealsFilter>() {

    override val tag = "MEALS_FILTERS"

    override fun match(item: Proposal): Double = anyMatch(item)
}
