/*
 * Makes the not-sold-out filter available when its match is nonzero for at least one hotel, and
 * unavailable when the list is empty.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

object NotSoldOutFilterInitializer {

    fun init(filter: NotSoldOutFilter, hotels: List<GodHotel>) {
        filter.state = if (hotels.any { filter.match(it) != 0.0 }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}
