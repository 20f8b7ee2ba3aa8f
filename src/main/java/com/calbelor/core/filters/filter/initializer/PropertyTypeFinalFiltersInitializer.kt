/*
 * Fills PropertyTypeFinalFilters for two phases: initLive empties the list, while initFinal builds
 * apartment, hostel, hotel and villa filters over offer–hotel pairs, in that order.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.sdk.model.GodHotel

object PropertyTypeFinalFiltersInitializer {
    fun initLive(filter: PropertyTypeFinalFilters) {
        filter.items = emptyList()
    }

    /**
     * Precondition: liveFilters.items must still hold one filter of each of the four live types,
     * or first throws NoSuchElementException. PropertyTypeLiveFiltersInitializer.initFinal empties
     * that list, so this must run before it.
     */
    fun initFinal(
        filters: PropertyTypeFinalFilters,
        liveFilters: PropertyTypeLiveFilters,
        offersWithHotel: List<Pair<Proposal, GodHotel>>
    ) {
        // Each final filter takes over the enabled state of its live counterpart
        filters.items = listOf(
            PropertyTypeFinalFilter.ApartmentFilter(offersWithHotel).apply {
                isEnabled = liveFilters.items.first { it is PropertyTypeLiveFilter.ApartmentFilter }.isEnabled
            },
            PropertyTypeFinalFilter.HostelFilter(offersWithHotel).apply {
                isEnabled = liveFilters.items.first { it is PropertyTypeLiveFilter.HostelFilter }.isEnabled
            },
            PropertyTypeFinalFilter.HotelFilter(offersWithHotel).apply {
                isEnabled = liveFilters.items.first { it is PropertyTypeLiveFilter.HotelFilter }.isEnabled
            },
            PropertyTypeFinalFilter.VillaFilter(offersWithHotel).apply {
                isEnabled = liveFilters.items.first { it is PropertyTypeLiveFilter.VillaFilter }.isEnabled
            }
        )
    }
}
