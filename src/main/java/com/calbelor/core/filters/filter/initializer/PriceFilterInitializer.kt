/*
 * Sets a PriceFilter's available range, initial params and state from the lowest and highest offer
 * price found by calculatePriceRange.
 */
package com.calbelor.core.filters.filter.initializer

import cyvatix.common.util.SerializableRange
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.PriceFilter
import com.ixdelia.filters.base.Filter

object PriceFilterInitializer {
    fun init(filter: PriceFilter, offers: List<Proposal>) {
        val availablePriceRange = calculatePriceRange(offers)
        filter.availablePriceRange = availablePriceRange
        filter.initialParams = PriceFilter.Params(availablePriceRange.run { SerializableRange(start, endInclusive) })
        // Equal bounds (one price or all offers priced the same) give NOT_AVAILABLE; an empty list
        // leaves start at Double.MAX_VALUE above end, which is also NOT_AVAILABLE.
        filter.state = if (availablePriceRange.start < availablePriceRange.endInclusive) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    private fun calculatePriceRange(offers: List<Proposal>): ClosedFloatingPointRange<Double> {
        var minimum = Double.MAX_VALUE
        var maximum = Double.MIN_VALUE

        for (offer in offers) {
            val price = offer.price
            minimum = minimum.coerceAtMost(price)
            maximum = maximum.coerceAtLeast(price)
        }

        return minimum..maximum
    }
}
