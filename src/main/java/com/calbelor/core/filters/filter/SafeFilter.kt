/*
 * Scores a proposal and hotel pair 1.0 when the hotel's short amenities include the slug "safe",
 * else 0.0; the proposal itself is never read.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class SafeFilter(items: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(items) {

    override val tag = "SAFE_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        return if (item.second.hotel.amenitiesShort.hasAmenity("safe")) {
            1.0
        } else {
            0.0
        }
    }
}
