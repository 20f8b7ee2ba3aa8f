/*
 * Builds district filter items from the districts of all hotels, one per distinct district id in
 * first-seen order. When any hotel has no district, one extra item is appended at the end. The
 * group is available only when at least two items are available.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.District
import com.calbelor.core.filters.filter.DistrictFilter
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

object DistrictFiltersInitializer {

    fun init(filter: DistrictFilters, hotels: List<GodHotel>) {
        val districts = hotels.flatMap { hotel -> hotel.hotel.districts }
            .distinctBy { it.id }
            .map { district -> DistrictFilter(district) }
            .toMutableList().apply {
                val hasNoDistrict = hotels.any { hotel ->
                    hotel.hotel.districts.isEmpty()
                }
                // Placeholder option for hotels without any district
                if (hasNoDistrict) {
                    // The id -1 and empty names mark this item apart from the real districts taken
                    // from the hotels.
                    add(DistrictFilter(District(-1, "", "")))
                }
            }
        filter.items = districts
        // Filtering makes sense only when there are at least two available options
        filter.state = if (filter.items.count { it.state == Filter.State.AVAILABLE } >= 2) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}
