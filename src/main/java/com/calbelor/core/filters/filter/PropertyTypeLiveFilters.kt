/*
 * Bundles the live property-type filters over hotels under one tag, scoring a hotel through the
 * group's anyMatch.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class PropertyTypeLiveFilters : SerializableFilterGroup<GodHotel, PropertyTypeLiveFilter>() {

    override val tag: String = "PROPERTY_TYPE_LIVE_FILTERS"

    override fun match(item: GodHotel): Double = anyMatch(item)
}
