/*
 * Orders hotels by ascending rank; a missing rank becomes Int.MAX_VALUE so unranked hotels come
 * last.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

internal class RankComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        compareValues(
            hotel1.hotelRank ?: Int.MAX_VALUE,
            hotel2.hotelRank ?: Int.MAX_VALUE
        )
}
