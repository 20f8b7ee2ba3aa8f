/*
 * Filters proposals by a chosen meal plan, where better-ranked meal plans also pass.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class MealsFilter(
    val meal: Proposal.MealType,
    items: List<Proposal>
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag = meal.name

    /**
     * Availability needs an exact meal type among the proposals, but match accepts any rank at or
     * above it.
     */
    override var state = if (items.any { it.options.mealType == meal }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    /**
     * If proposal rank is 3 and filter rank is 2, the score is 1.0. If the ranks are reversed, it
     * is 0.0.
     */
    override fun match(item: Proposal): Double =
        if (item.options.mealType.rank >= meal.rank) 1.0 else 0.0
}
