/*
 * Groups per-district hotel filters and scores a hotel with the group's anyMatch over its
 * DistrictFilter members; the group starts NOT_INITIALIZED.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class DistrictFilters : SerializableFilterGroup<GodHotel, DistrictFilter>() {
    override val tag: String = "DISTRICT_FILTERS"
    override var state: Filter.State = Filter.State.NOT_INITIALIZED
    override fun match(item: GodHotel) = anyMatch(item)
}
