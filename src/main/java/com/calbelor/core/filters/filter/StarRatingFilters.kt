/*
 * Groups star-rating filters and scores a hotel with the inherited anyMatch, where the
 * room-amenity group uses smallestMatch.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

class StarRatingFilters : SerializableFilterGroup<GodHotel, StarRatingFilter>() {

    override val tag = "STAR_RATING_FILTER"

    override fun match(item: GodHotel): Double {
        return anyMatch(item)
    }
}
