/*
 * Base group for offer filters over proposals, treated as initial only when every child filter is,
 * which makes an empty group initial.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.ixdelia.filters.base.FilterGroup

open class OffersGroupFilters<F : OffersFilter>() : FilterGroup<Proposal, F>(), OffersFilter {

    override fun match(item: Proposal): Double = TODO()

    override fun isInInitialState(): Boolean = items.all { it.isInInitialState() }
}
