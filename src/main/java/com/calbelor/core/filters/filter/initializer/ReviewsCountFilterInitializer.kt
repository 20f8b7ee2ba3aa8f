/*
 * Sets a ReviewsCountFilter's available range and initial params to the lowest and highest hotel
 * review count. The filter is available only when those two counts differ.
 */
package com.calbelor.core.filters.filter.initializer

import cyvatix.common.util.SerializableRange
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import java.util.TreeSet

object ReviewsCountFilterInitializer {
    fun init(filter: ReviewsCountFilter, items: List<GodHotel>) {
        // The TreeSet drops duplicate counts and keeps them in ascending order, so first and last
        // are the min and max; an empty list gives 0..0.
        val sortedRatingCounts = TreeSet<Int>()
        sortedRatingCounts.addAll(
            items.map { it.hotel.ratingReviewsCount }
        )
        val countRange = (sortedRatingCounts.firstOrNull() ?: 0)..(sortedRatingCounts.lastOrNull() ?: 0)
        filter.availableReviewsCountRange = countRange
        filter.initialParams = countRange.run { ReviewsCountFilter.Params(SerializableRange(start, endInclusive)) }
        filter.state = if (countRange.endInclusive == countRange.start) Filter.State.NOT_AVAILABLE else Filter.State.AVAILABLE
    }
}
