package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel

/**
 * Matches hotels whose amenities include the "spa" slug.
 */
internal class SpaFilter(items: List<GodHotel>) : HotelAmenityFilter(listOf("spa"), items, null) {

    override val tag = "SPA_FILTER"
}
