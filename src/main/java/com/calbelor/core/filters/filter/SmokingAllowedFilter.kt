/*
 * Scores 1.0 when the proposal's options allow smoking, else 0.0; unlike the amenity-based
 * filters, it reads only the proposal and ignores the hotel.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class SmokingAllowedFilter(
    items: List<Pair<Proposal, GodHotel>>
) : RoomAmenityFilter(items) {

    override val tag = "SMOKING_ALLOWED_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        return if (item.first.options.smoking) {
            1.0
        } else {
            0.0
        }
    }
}
