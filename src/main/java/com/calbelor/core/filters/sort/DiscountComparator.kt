/*
 * Orders hotels by ascending discount change percentage of their minPriceOffer.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

internal class DiscountComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        // A missing offer, discount or percentage counts as 0, so it ties with a zero discount.
        fun getDiscountPercentage(hotel: GodHotel) =
            hotel.minPriceOffer?.discount?.changePercentage ?: 0
        return compareValues(getDiscountPercentage(hotel1), getDiscountPercentage(hotel2))
    }
}
