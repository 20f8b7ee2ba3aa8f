/*
 * Groups the final property-type filters over proposal–hotel pairs under one tag, scoring a pair
 * through the group's anyMatch.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class PropertyTypeFinalFilters : SerializableFilterGroup<Pair<Proposal, GodHotel>, PropertyTypeFinalFilter>() {

    override val tag: String = "PROPERTY_TYPE_FINAL_FILTERS"

    override fun match(item: Pair<Proposal, GodHotel>): Double = anyMatch(item)
}
