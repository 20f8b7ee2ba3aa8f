/*
 * Base class for hotel filters that match when any of a hotel's short amenity slugs is in the
 * given list. The filter is AVAILABLE only if at least one of the given hotels matches.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

abstract class HotelAmenityFilter(
    private val amenities: List<String>,
    items: List<GodHotel>
) : SerializableFilterWithoutParams<GodHotel>() {

    override var state = if (items.any { match(it) != 0.0 }) {
        Filter.State.AVAILABLE
    } else {
        Filter.State.NOT_AVAILABLE
    }

    override fun match(item: GodHotel) = if (item.hotel.amenitiesShort.any { it.slug in amenities }) {
        1.0
    } else {
        0.0
    }
}
