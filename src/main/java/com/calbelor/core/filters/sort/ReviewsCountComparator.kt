/*
 * Orders hotels by review count, most reviewed first, by comparing hotel2 against hotel1.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class ReviewsCountComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        compareValues(hotel2.hotel.ratingReviewsCount, hotel1.hotel.ratingReviewsCount)
}
