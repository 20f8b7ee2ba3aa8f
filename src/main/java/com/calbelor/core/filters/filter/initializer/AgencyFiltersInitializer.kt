/*
 * Builds the agency filter group from offers: one gate-name filter per distinct gate among offers
 * not flagged as hotel website, followed by a single official-website filter built from every
 * offer. The group becomes available only when at least two of its items report themselves
 * available.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.GateNameFilter
import com.calbelor.core.filters.filter.OfficialHotelWebsiteAgencyFilter
import com.ixdelia.filters.base.Filter
import java.util.TreeMap

object AgencyFiltersInitializer {

    fun init(filter: AgencyFilters, offers: List<Proposal>) {
        // The gate-name filters come first, sorted by name, and the official-website filter is
        // always the last item.
        filter.items = createGateNameFilters(offers) + OfficialHotelWebsiteAgencyFilter(offers)
        // Filtering makes sense only when there are at least two available options
        filter.state = if (filter.items.count { it.state == Filter.State.AVAILABLE } >= 2) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    private fun createGateNameFilters(offers: List<Proposal>): Collection<GateNameFilter> {
        // TreeMap keeps names unique and sorted, so offers through gates "B", "A", "B" yield
        // filters for "A" then "B".
        val gateNameToFilterMap: MutableMap<String, GateNameFilter> = TreeMap()
        for (offer in offers) {
            // An offer flagged as hotel website creates no gate-name filter, even if its gate
            // appears nowhere else.
            if (offer.options.hotelWebsite) continue
            val name = offer.gate.name
            if (!gateNameToFilterMap.containsKey(name)) {
                gateNameToFilterMap[name] = GateNameFilter(name)
            }
        }
        return gateNameToFilterMap.values
    }
}
