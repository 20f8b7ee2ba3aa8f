package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

class PrivateBeachFilter(
    items: List<GodHotel>
) : HotelAmenityFilter(
    amenities = listOf("private beach"),
    items = items
) {

    override val tag: String = "PRIVATE_BEACH_FILTER"

    // Available only when at least three hotels have a private beach
    override var state = if (items.count { match(it) != 0.0 } >= 3) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
}
