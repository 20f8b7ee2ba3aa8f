/*
 * Resets the hotel name filter to an empty query and makes it available whenever at least one
 * hotel is present.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

object HotelNameFilterInitializer {

    fun init(filter: HotelNameFilter, hotels: List<GodHotel>) {
        filter.initialParams = HotelNameFilter.Params("")
        filter.state = if (hotels.isNotEmpty()) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}
