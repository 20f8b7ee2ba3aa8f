/*
 * Sets a RatingFilter's available range from the lowest and highest hotel rating, and always
 * starts its params at 0.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

object RatingFilterInitializer {
    fun init(filter: RatingFilter, items: List<GodHotel>) {
        val sortedRatings = items.map { it.hotel.rating }.sorted()
        // No hotels gives 0..0; equal bounds then mark the filter NOT_AVAILABLE.
        val ratingRange = (sortedRatings.firstOrNull() ?: 0)..(sortedRatings.lastOrNull() ?: 0)
        filter.initialParams = RatingFilter.Params(0)
        filter.availableRatingRange = ratingRange
        filter.state = if (ratingRange.endInclusive == ratingRange.start) Filter.State.NOT_AVAILABLE else Filter.State.AVAILABLE
    }
}
