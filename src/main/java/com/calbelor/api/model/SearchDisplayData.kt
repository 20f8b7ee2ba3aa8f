package com.calbelor.api.model

/**
 * How the hotels of a search are shown: their rank, and the badges of each hotel and those the
 * vibe filter offers.
 */
data class SearchDisplayData(
    val rankByHotel: Map<Int, Int>,
    val badges: Badges
) {

    /**
     * Both maps are keyed by hotel id; a hotel missing from a map has no rank or badges.
     */
    data class Badges(
        val badgesByHotel: Map<Int, List<Badge>>,
        val vibeBadges: List<Badge>
    )
}
