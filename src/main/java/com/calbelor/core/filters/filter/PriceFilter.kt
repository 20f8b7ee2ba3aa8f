/*
 * Filters proposals by a price range held in serializable params. It also decides whether a saved
 * snapshot of those params can be restored, judged against an externally set available range.
 */
package com.calbelor.core.filters.filter

import cyvatix.common.util.SerializableRange
import com.calbelor.api.model.Proposal
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.ranges.ClosedFloatingPointRange

class PriceFilter : SerializableFilterWithParams<Proposal, PriceFilter.Params>() {

    override val tag = "PRICE_FILTER"

    override val snapshotType: Class<Params> = Params::class.java

    /**
     * Stays null until set from outside. While null, no snapshot can be restored.
     */
    var availablePriceRange: ClosedFloatingPointRange<Double>? = null

    override fun match(item: Proposal): Double = when {
        // Throws IllegalStateException if match runs before params are set.
        checkNotNull(params).priceRange.contains(item.price) -> 1.0
        else -> 0.0
    }

    data class Params(val priceRange: SerializableRange<Double>) : Serializable

    /**
     * With an available range of 100.0..500.0, a snapshot of 150..300 that differs from the
     * current params gives true. A snapshot of 50..300 gives false.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean =
        availablePriceRange?.let {
            snapshot != params && it.contains(snapshot.priceRange.start) && it.contains(snapshot.priceRange.endInclusive)
        } ?: false
}
