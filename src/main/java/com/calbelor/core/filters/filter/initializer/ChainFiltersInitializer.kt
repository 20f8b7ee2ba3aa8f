/*
 * Fills the chain filter group with one filter per distinct hotel chain name, in sorted order. The
 * group is available only when at least two of those filters report themselves available.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.ChainFilter
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

object ChainFiltersInitializer {

    fun init(filter: ChainFilters, hotels: List<GodHotel>) {
        filter.items = createChainFilters(hotels)
        // Filtering makes sense only when there are at least two available options
        filter.state = if (filter.items.count { it.state == Filter.State.AVAILABLE } >= 2) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    private fun createChainFilters(hotels: List<GodHotel>): List<ChainFilter> {
        return hotels
            .map { it.hotel.chain }
            .toSortedSet()
            .map { chainName -> ChainFilter(chainName) }
    }
}
