/*
 * Base class for room filters that score proposal and hotel pairs by bed type. The filter is
 * AVAILABLE only when the given proposals include both a TWIN and a DOUBLE bed.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

abstract class BedTypeFilter(items: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(items) {

    override var state = if (checkAvailability(items)) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    private fun checkAvailability(items: List<Pair<Proposal, GodHotel>>): Boolean {
        var hasTwin = false
        var hasDouble = false
        for (item in items) {
            val proposal = item.first
            when {
                proposal.options.bedType == Proposal.BedType.TWIN -> hasTwin = true
                proposal.options.bedType == Proposal.BedType.DOUBLE -> hasDouble = true
            }
            // Stops scanning once both types are seen: for TWIN, DOUBLE, TWIN it returns true at
            // the second item.
            if (hasTwin && hasDouble) {
                return true
            }
        }
        return hasTwin && hasDouble
    }
}
