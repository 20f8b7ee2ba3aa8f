/*
 * Builds a price-range filter for proposals. A Creator records proposals to find the lowest and
 * highest best price, and create turns that span into the filter's initial range. match then
 * scores each proposal 1.0 or 0.0 by whether its filtered total price lies in the current params
 * range.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class PriceFilter(start: Long, end: Long) : SerializableFilterWithParams<Proposal, PriceFilter.Params>() {
    override val tag: String = "PriceFilter"
    override val snapshotType: Class<Params> = Params::class.java
    override var state: Filter.State = Filter.State.AVAILABLE

    init {
        initialParams = Params(start, end)
    }

    override fun restoreStateFromSnapshot(snapshot: Params) {
        initialParams?.let { initParams ->
            val start = min(max(snapshot.start, initParams.start), initParams.endInclusive)
            val end = max(min(snapshot.endInclusive, initParams.endInclusive), initParams.start)
            params = Params(start, end)
        }
    }

    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        return true
    }

    override fun match(item: Proposal): Double {
        val priceWithFilters = item.totalPriceWithFilters
        // Throws IllegalStateException if params has not been set.
        return if (checkNotNull(params).contains(priceWithFilters)) 1.0 else 0.0
    }

    data class Params(override val start: Long, override val endInclusive: Long) :
        ClosedRange<Long>,
        Serializable

    class Creator : FilterCreator<Proposal> {
        /**
         * The bounds start inverted so the first record sets both. If nothing is recorded, create
         * gets Long.MAX_VALUE..Long.MIN_VALUE, an empty range that contains no price.
         */
        private var minValue = Long.MAX_VALUE
        private var maxValue = Long.MIN_VALUE

        override fun record(data: Proposal) {
            maxValue = max(maxValue, data.bestPrice)
            minValue = min(minValue, data.bestPrice)
        }

        override fun create(preset: Map<String, String>?) = PriceFilter(minValue, maxValue)
    }
}
