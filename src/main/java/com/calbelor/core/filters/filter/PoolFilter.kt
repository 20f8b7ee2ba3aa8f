/*
 * Passes the "pool" amenity key and the hotels to the shared hotel-amenity base.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class PoolFilter(
    items: List<GodHotel>
) : HotelAmenityFilter(
    amenities = listOf("pool"),
    items = items
) {

    override val tag: String = "POOL_FILTER"
}
