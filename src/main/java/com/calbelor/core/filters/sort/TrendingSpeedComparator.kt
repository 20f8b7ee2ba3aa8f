/*
 * Orders hotels by trending speed, fastest first, because hotel2 is compared against hotel1.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

internal class TrendingSpeedComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        compareValues(hotel2.hotel.trendingSpeed, hotel1.hotel.trendingSpeed)
}
