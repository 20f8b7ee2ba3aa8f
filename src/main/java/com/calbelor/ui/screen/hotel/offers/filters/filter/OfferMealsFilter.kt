/*
 * Filters proposals by meal type, passing a proposal when its meal rank is at least the chosen
 * meal's rank. The filter is available only if some proposal has exactly that meal type. It counts
 * as initial while its enabled flag still equals the global flag it was built with.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.FilterWithoutParams

class OfferMealsFilter(
    val meal: Proposal.MealType,
    items: List<Proposal>,
    private val isEnabledGlobally: Boolean
) : FilterWithoutParams<Proposal>(), OffersFilter {

    override var state: State = State.NOT_INITIALIZED

    init {
        isEnabled = isEnabledGlobally
        state = if (items.any { it.options.mealType == meal }) State.AVAILABLE else State.NOT_AVAILABLE
    }

    override fun match(item: Proposal): Double {
        // For a chosen rank of 2, a proposal of rank 3 scores 1.0 and one of rank 1 scores 0.0.
        return if (item.options.mealType.rank >= meal.rank) 1.0 else 0.0
    }

    override fun isInInitialState(): Boolean {
        return isEnabledGlobally == isEnabled
    }
}
