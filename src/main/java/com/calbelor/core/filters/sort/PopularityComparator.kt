/*
 * Orders hotels by popularity from highest to lowest, since the arguments are swapped.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class PopularityComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        compareValues(hotel2.hotel.popularity, hotel1.hotel.popularity)
}
