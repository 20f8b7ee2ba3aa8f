/*
 * Scores proposals by the official hotel website flag. At construction it checks the given
 * proposals to decide whether the filter can be offered.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class OfficialHotelWebsiteAgencyFilter(items: List<Proposal>) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = "OFFICIAL_HOTEL_WEBSITE_AGENCY_FILTER"

    /**
     * Runs match on every proposal once. One hit makes the filter AVAILABLE, and an empty list
     * leaves it NOT_AVAILABLE.
     */
    override var state = if (items.any { match(it) != 0.0 }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    override fun match(item: Proposal): Double = when {
        item.options.hotelWebsite -> 1.0
        else -> 0.0
    }
}
