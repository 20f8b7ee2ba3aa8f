/*
 * Meal group that scores a proposal with the base group's anyMatch over its meal filters.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal

class OffersMealFilters : OffersGroupFilters<OfferMealsFilter>() {
    override fun match(item: Proposal): Double {
        return anyMatch(item)
    }

    override fun isInInitialState(): Boolean = items.all { it.isInInitialState() }
}
