/*
 * Holds the data for one badge row. Its default values give a row with no badges at all.
 */
package com.calbelor.ui.view.badge

import com.calbelor.core.filters.DistanceTarget
import com.ixdelia.utils.distance.UnitSystem

data class BadgeLayoutViewModel(
    val badges: List<HotelBadge> = emptyList(),
    val distanceBadge: DistanceBadge? = null,
    val rating: Int = 0,
    val reviewsCount: Int = 0,
    val discount: Int = 0,
    val stars: Int? = null,
    val propertyType: String? = null,
    val showReviewsCount: Boolean = false
) {
    /**
     * Rating, reviewsCount and propertyType play no part in this test. A zero discount counts as
     * absent, but stars = 0 counts as present.
     */
    fun isEmpty() = badges.isEmpty() && discount == 0 && distanceBadge == null && stars == null

    data class HotelBadge(
        val text: String,
        val color: Int
    )

    data class DistanceBadge(
        val distanceTarget: DistanceTarget,
        val unitSystem: UnitSystem,
        val distance: Int,
        val cityId: Int
    )
}
