/*
 * Groups Proposal filters that take no parameters, such as GateNameFilter. The group starts out
 * NOT_INITIALIZED and scores a proposal through the group's anyMatch.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class AgencyFilters : SerializableFilterGroup<Proposal, SerializableFilterWithoutParams<Proposal>>() {

    override val tag: String = "AGENCY_FILTERS"
    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    override fun match(item: Proposal) = anyMatch(item)
}
