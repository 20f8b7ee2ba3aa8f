/*
 * Fills the amenity filter group with a fixed list of eleven amenity filters, each constructed
 * from the same hotel list. The group's own state is not set here; only its items are replaced.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.ChildrenCareFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HotelAmenityFilter
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.sdk.model.GodHotel

object HotelAmenityFiltersInitializer {

    fun init(filter: HotelAmenityFilters, hotels: List<GodHotel>) {
        filter.items = createHotelAmenityFilters(hotels)
    }

    /**
     * Items are stored in exactly this order, which is the order the group holds them in. Each
     * filter receives the whole hotel list, not a subset, so adding an amenity means adding its
     * constructor call here.
     */
    private fun createHotelAmenityFilters(items: List<GodHotel>): List<HotelAmenityFilter> = listOf(
        ChildrenCareFilter(items),
        FitnessFilter(items),
        LaundryFilter(items),
        ParkingFilter(items),
        PetsAllowedFilter(items),
        PoolFilter(items),
        PrivateBeachFilter(items),
        RestaurantFilter(items),
        AccessibilityFilter(items),
        TwentyFourHoursReceptionFilter(items),
        SpaFilter(items)
    )
}
