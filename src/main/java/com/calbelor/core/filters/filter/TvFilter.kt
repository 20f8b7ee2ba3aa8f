/*
 * Scores 1.0 when the hotel's short amenities include the slug "tv", else 0.0; the room proposal
 * is not read.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class TvFilter(
    items: List<Pair<Proposal, GodHotel>>
) : RoomAmenityFilter(items) {

    override val tag = "TV_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        return if (item.second.hotel.amenitiesShort.hasAmenity("tv")) {
            1.0
        } else {
            0.0
        }
    }
}
