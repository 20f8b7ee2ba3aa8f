/*
 * Narrows a proposal list with the meal, payment and bed-type filters of an OffersFilters. It
 * keeps only proposals that every enabled filter scores exactly 1.0.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.Filter

fun List<Proposal>.filter(filters: OffersFilters): List<Proposal> =
    applyProposalFilters(this, filters.mealsFilters, filters.paymentFilters, filters.bedTypeFilters)

private fun applyProposalFilters(
    proposals: List<Proposal>,
    vararg filters: Filter<Proposal>
): List<Proposal> {
    var result = proposals
    val enabledFilters = filters.filter { it.isEnabled }
    // With no enabled filter, the input list is returned unchanged.
    if (enabledFilters.isNotEmpty()) {
        result = result.filter { proposal ->
            enabledFilters.all { filter ->
                filter.match(proposal) == 1.0
            }
        }
    }
    return result
}
