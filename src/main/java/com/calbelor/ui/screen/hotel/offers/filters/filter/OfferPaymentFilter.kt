/*
 * Provides three proposal filters on booking conditions: pay later, pay now and refundable. They
 * share a base that sets availability and the initial-state check. Each subclass scores a proposal
 * 1.0 when its single option flag is set and 0.0 otherwise. Each subclass copies the global flag
 * into isEnabled once the base is built.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.FilterWithoutParams

sealed class OfferPaymentFilter(
    items: List<Proposal>,
    private val isEnabledGlobally: Boolean
) : FilterWithoutParams<Proposal>(), OffersFilter {

    /**
     * Computed while the base constructor runs, so match dispatches to the subclass override. That
     * works because each override reads only the given proposal and no subclass field. The filter
     * is available when at least one proposal scores nonzero, and NOT_AVAILABLE for an empty list.
     */
    override var state: State = run {
        if (items.any { match(it) != 0.0 })
            State.AVAILABLE
        else State.NOT_AVAILABLE
    }

    /**
     * The state plays no part here. Only a change of the enabled flag away from its construction
     * value makes the filter non-initial.
     */
    override fun isInInitialState(): Boolean {
        return isEnabledGlobally == isEnabled
    }
}

/**
 * Offers paid at the hotel.
 */
class OfferPaymentAtHotelFilter(
    items: List<Proposal>,
    isEnabledGlobally: Boolean
) : OfferPaymentFilter(items, isEnabledGlobally) {

    /**
     * Runs after the base initializer, so state was already settled from the proposals before the
     * flag is applied.
     */
    init {
        isEnabled = isEnabledGlobally
    }

    override fun match(item: Proposal): Double = if (item.options.payLater) 1.0 else 0.0
}

/**
 * Offers paid when booking.
 */
class OfferPaymentNowFilter(
    items: List<Proposal>,
    isEnabledGlobally: Boolean
) : OfferPaymentFilter(items, isEnabledGlobally) {

    init {
        isEnabled = isEnabledGlobally
    }

    override fun match(item: Proposal): Double = if (item.options.payNow) 1.0 else 0.0
}

/**
 * Offers with free cancellation.
 */
class OfferRefundableFilter(
    items: List<Proposal>,
    isEnabledGlobally: Boolean
) : OfferPaymentFilter(items, isEnabledGlobally) {

    init {
        isEnabled = isEnabledGlobally
    }

    override fun match(item: Proposal): Double = if (item.options.refundable) 1.0 else 0.0
}
