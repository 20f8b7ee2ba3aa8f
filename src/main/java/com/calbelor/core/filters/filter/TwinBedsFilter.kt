/*
 * Twin-bed filter that works by exclusion: a proposal passes unless its bed type rules twin beds
 * out.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel

class TwinBedsFilter(
    items: List<Pair<Proposal, GodHotel>>
) : BedTypeFilter(items) {

    override val tag = "BED_TYPE_FILTER_TWIN_BEDS"

    override fun match(item: Pair<Proposal, GodHotel>): Double {
        val proposal = item.first
        // A DOUBLE bed type always makes the second condition true, so only DOUBLE scores 0.0;
        // UNKNOWN and every other type score 1.0.
        return if (
            proposal.options.bedType == Proposal.BedType.DOUBLE &&
            (!proposal.options.dormitory || proposal.options.bedType != Proposal.BedType.UNKNOWN)
        ) {
            0.0
        } else {
            1.0
        }
    }
}
