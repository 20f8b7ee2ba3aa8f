/*
 * Keeps hotels whose review count lies inside a serializable range held in params. It also decides
 * whether a snapshot's range fits the range currently available.
 */
package com.calbelor.core.filters.filter

import cyvatix.common.util.SerializableRange
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

class ReviewsCountFilter : SerializableFilterWithParams<GodHotel, ReviewsCountFilter.Params>() {

    var availableReviewsCountRange: IntRange? = null

    override val tag: String = "REVIEWS_COUNT_FILTER"

    override val snapshotType: Class<Params> = Params::class.java

    /**
     * checkNotNull throws IllegalStateException when params is unset, so params must be assigned
     * before matching.
     */
    override fun match(item: GodHotel): Double =
        if (checkNotNull(params).reviewsCountRange.contains(item.hotel.ratingReviewsCount)) 1.0 else 0.0

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        val availableRange = availableReviewsCountRange ?: return false
        // A snapshot equal to the current params is refused, and both of its ends must lie in the
        // available range. For example, with 0..500 available, 10..200 is accepted but 10..600 is
        // not.
        return snapshot != params &&
                availableRange.contains(snapshot.reviewsCountRange.start) &&
                availableRange.contains(snapshot.reviewsCountRange.endInclusive)
    }

    data class Params(
        val reviewsCountRange: SerializableRange<Int>
    ) : Serializable
}
