/*
 * Scores pairs of a proposal and its hotel on whether the room can count as having a private
 * bathroom. The filter is always offered, whatever the items are.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

class PrivateBathroomFilter(items: List<Pair<Proposal, GodHotel>>) :
    RoomAmenityFilter(items) {

    override val tag: String = "PRIVATE_BATHROOM_FILTER"

    /**
     * Forced to AVAILABLE, so the items passed to the base play no part in availability here.
     */
    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        val (proposal, hotel) = item
        val privateBathroom = proposal.options.privateBathroom
        val sharedBathroom = proposal.options.sharedBathroom
        val hasHotelSharedBathroom =
            hotel.hotel.amenitiesShort.hasAmenity("shared bathroom")
        val dormitory = proposal.options.dormitory
        // An explicit private flag wins. Otherwise any sign of sharing gives 0.0, such as the
        // hotel listing "shared bathroom" while both proposal flags are false.
        return if (privateBathroom || !(sharedBathroom || hasHotelSharedBathroom || dormitory)) 1.0 else 0.0
    }
}
