/*
 * Bundles a hotel with its offers, badges, rank and room availability, and derives its search-card
 * badges and best minimum offer lazily on first read.
 */
package com.calbelor.sdk.model

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.kotlin.bestMinOffer

public data class GodHotel(
    public val hotel: Hotel,
    public val offers: List<Proposal>,
    public val badges: List<Badge>,
    public val hotelRank: Int?,
    public val roomsAvailability: RoomsAvailability
) {

    /**
     * Filters hotel.badges, not the badges parameter.
     */
    public val searchCardBadges: List<Badge> by lazy {
        hotel.badges.filter { badge -> badge.showOnSearchCard }
    }

    public val minPriceOffer: Proposal? by lazy {
        offers.bestMinOffer(hotel)
    }

}
