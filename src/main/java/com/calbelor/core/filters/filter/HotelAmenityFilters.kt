/*
 * Groups hotel amenity filters. Unlike the chain and district groups, it scores hotels with
 * smallestMatch instead of anyMatch.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class HotelAmenityFilters : SerializableFilterGroup<GodHotel, HotelAmenityFilter>() {

    override val tag: String = "HOTEL_AMENITY_FILTERS"

    override fun match(item: GodHotel): Double {
        return smallestMatch(item)
    }
}
