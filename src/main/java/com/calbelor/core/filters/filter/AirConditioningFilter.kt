package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class AirConditioningFilter(items: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(items) {

    override val tag = "AIR_CONDITIONING_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        val (proposal, hotel) = item
        // Hotel-level air conditioning counts only when the room is not marked as having just a fan
        return if (proposal.options.airConditioner || (hotel.hotel.amenitiesShort.hasAmenity("air conditioning") && !proposal.options.fan)) {
            1.0
        } else 0.0
    }
}
