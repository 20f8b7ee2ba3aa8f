/*
 * Orders hotels by name in ascending natural order; compareValues puts null before any value.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class NameComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        compareValues(hotel1.hotel.name, hotel2.hotel.name)
}
