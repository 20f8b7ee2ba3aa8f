/*
 * Selects hotels by star count, using that count as the tag. Its availability is worked out once,
 * from the hotels given to the constructor.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class StarRatingFilter(
    val numStars: Int,
    items: List<GodHotel>
) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = numStars.toString()
    /**
     * AVAILABLE if at least one given hotel matches; an empty list gives NOT_AVAILABLE. Calling
     * match here works because it reads only numStars, which is already set.
     */
    override var state: Filter.State = if (items.any { match(it) != 0.0 }) {
        Filter.State.AVAILABLE
    } else {
        Filter.State.NOT_AVAILABLE
    }

    override fun match(item: GodHotel): Double {
        // With numStars 3, a 4-star hotel scores 0.0; with numStars 5, a hotel rated 6 scores 1.0.
        val stars = item.hotel.stars
        // The top rating also takes in hotels rated above it
        val match = if (numStars == MAX_STARS) stars >= numStars else stars == numStars
        return if (match) 1.0 else 0.0
    }

    companion object {
        const val MIN_STARS = 1
        const val MAX_STARS = 5
    }
}
