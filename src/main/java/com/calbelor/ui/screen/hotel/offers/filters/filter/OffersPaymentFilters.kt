/*
 * Payment group that scores a proposal with the base group's smallestMatch over its payment
 * filters.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal

class OffersPaymentFilters : OffersGroupFilters<OfferPaymentFilter>() {
    override fun match(item: Proposal): Double {
        return smallestMatch(item)
    }

    override fun isInInitialState(): Boolean = items.all { it.isInInitialState() }
}
