/*
 * Orders hotels from highest to lowest rating by swapping the compared arguments.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

internal class RatingComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        compareValues(hotel2.hotel.rating, hotel1.hotel.rating)
}
