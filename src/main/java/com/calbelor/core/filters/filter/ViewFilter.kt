/*
 * Scores 1.0 when the proposal's view option is not empty, else 0.0; hotel data is not read.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class ViewFilter(
    items: List<Pair<Proposal, GodHotel>>
) : RoomAmenityFilter(items) {

    override val tag = "VIEW_FILTER"

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        return if (item.first.options.view.isNotEmpty()) {
            1.0
        } else {
            0.0
        }
    }
}
