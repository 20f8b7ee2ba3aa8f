package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter

/**
 * A filter of the hotel's offers (meal, payment, bed type, or a group of them) that can tell
 * whether it still has the state the search's own filters gave it.
 */
interface OffersFilter : Filter<Proposal> {
    /**
     * True while the filter keeps the state the search's own filters gave it.
     */
    fun isInInitialState(): Boolean
}
