/*
 * Scores a proposal and hotel pair by the hotel alone: 1.0 when the hotel's short amenities list a
 * hairdryer, whatever the proposal is.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class HairdryerFilter(items: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(items) {

    override val tag = "HAIRDRYER_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>) = if (item.second.hotel.amenitiesShort.hasAmenity("hairdryer")) 1.0 else 0.0
}
