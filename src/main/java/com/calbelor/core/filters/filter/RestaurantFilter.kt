/*
 * Restaurant filter over hotels: a HotelAmenityFilter with the single amenity "restaurant".
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

class RestaurantFilter(items: List<GodHotel>) : HotelAmenityFilter(
    amenities = listOf("restaurant"),
    items = items
) {
    override val tag: String = "RESTAURANT_FILTER"
}
