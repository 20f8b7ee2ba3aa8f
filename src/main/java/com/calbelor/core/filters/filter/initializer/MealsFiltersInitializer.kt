/*
 * Fills the meals filter group with five meal-type filters, each built from every offer, ordered
 * from ultra all-inclusive down to breakfast. The group's state is not touched here.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.MealsFilter
import com.calbelor.core.filters.filter.MealsFilters

object MealsFiltersInitializer {

    fun init(filter: MealsFilters, offers: List<Proposal>) {
        filter.items = listOf(
            MealsFilter(Proposal.MealType.ULTRA_ALL_INCLUSIVE, offers),
            MealsFilter(Proposal.MealType.ALL_INCLUSIVE, offers),
            MealsFilter(Proposal.MealType.FULL_BOARD, offers),
            MealsFilter(Proposal.MealType.HALF_BOARD, offers),
            MealsFilter(Proposal.MealType.BREAKFAST, offers)
        )
    }
}
