/*
 * Keeps hotels whose rating is at least the minimum held in serializable params. A snapshot is
 * restorable only when its minimum lies in the externally set available range.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

class RatingFilter : SerializableFilterWithParams<GodHotel, RatingFilter.Params>() {

    var availableRatingRange: IntRange? = null

    override val tag: String = "RATING_FILTER"

    override val snapshotType: Class<Params> = Params::class.java

    /**
     * When params is null the comparison yields null, which is not true, so every hotel scores
     * 0.0.
     */
    override fun match(item: GodHotel): Double =
        if (params?.let { item.hotel.rating >= it.minRating } == true) 1.0 else 0.0

    /**
     * While the range is null, every snapshot is refused.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean =
        availableRatingRange?.contains(snapshot.minRating) == true

    data class Params(val minRating: Int) : Serializable
}
