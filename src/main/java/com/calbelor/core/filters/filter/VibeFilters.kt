/*
 * Groups the badge-based vibe filters and scores a hotel with the inherited anyMatch, as
 * StarRatingFilters does.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class VibeFilters : SerializableFilterGroup<GodHotel, VibeFilter>() {

    override val tag = "VIBE_FILTERS"

    override fun match(item: GodHotel): Double {
        return anyMatch(item)
    }
}
