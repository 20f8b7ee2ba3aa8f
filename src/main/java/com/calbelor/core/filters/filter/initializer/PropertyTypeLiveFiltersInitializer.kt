/*
 * Fills PropertyTypeLiveFilters for two phases: initLive builds apartment, hostel, hotel and villa
 * filters over the hotels, and initFinal empties the list.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.sdk.model.GodHotel

object PropertyTypeLiveFiltersInitializer {
    fun initLive(filter: PropertyTypeLiveFilters, items: List<GodHotel>) {
        filter.items = listOf(
            PropertyTypeLiveFilter.ApartmentFilter(items),
            PropertyTypeLiveFilter.HostelFilter(items),
            PropertyTypeLiveFilter.HotelFilter(items),
            PropertyTypeLiveFilter.VillaFilter(items)
        )
    }

    fun initFinal(filter: PropertyTypeLiveFilters) {
        filter.items = emptyList()
    }
}
