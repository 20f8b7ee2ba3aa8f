package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.FilterWithoutParams

sealed class OfferPaymentFilter(
    items: List<Proposal>,
    private val isEnabledGlobally: Boolean
) : FilterWithoutParams<Proposal>(), OffersFilter {

    /**
     * Runs during construction, so a subclass match must not read subclass fields set later.
     */
    override var state: State = run {
        if (items.any { match(it) != 0.0 })
            State.AVAILABLE
        else State.NOT_AVAILABLE
    }

    override fun isInInitialState(): Boolean {
        return isEnabledGlobally == isEnabled
    }
}
