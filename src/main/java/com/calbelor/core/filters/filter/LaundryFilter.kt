/*
 * Passes the "laundry" amenity key and the hotels to the shared hotel-amenity base.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class LaundryFilter(
    items: List<GodHotel>
) : HotelAmenityFilter(
    amenities = listOf("laundry"),
    items = items
) {

    override val tag: String = "LAUNDRY_FILTER"
}
