/*
 * Orders hotels by ascending distance to the given target.
 */
package com.calbelor.core.filters.sort

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel

class DistanceComparator(private val target: DistanceTarget) : Comparator<GodHotel> {
    /**
     * A hotel whose distance is null sorts after all others, and two nulls compare equal.
     */
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        nullsLast(naturalOrder<Double>())
            .compare(target.distanceTo(hotel1.hotel), target.distanceTo(hotel2.hotel))
}
