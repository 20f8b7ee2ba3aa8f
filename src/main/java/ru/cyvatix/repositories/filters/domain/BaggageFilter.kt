/*
 * Keeps proposals whose prices include baggage by trimming their filtered price map in place; the
 * Creator marks the filter available only when the recorded terms show at least two baggage types.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class BaggageFilter(available: Boolean) : SerializableFilterWithoutParams<Proposal>() {

    override val tag = "BaggageFilter"

    override var state: Filter.State = if (available) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    // Drops terms without included baggage, then gates that became empty
    override fun match(item: Proposal): Double {
        return item.filteredNativePrices
            .apply {
                values.removeAll {
                    it.values.removeAll {
                        // A null baggageInfo at either level also counts as not included, so that
                        // entry is removed.
                        it.baggageInfo?.baggageInfo?.bagsType != BaggageInfo.Type.BAGGAGE_INCLUDED
                    }
                    it.isEmpty()
                }
            }
            .let {
                // The assignment writes back the map just edited; the next let ignores its Unit
                // result and rereads the property.
                item.filteredNativePrices = it
            }
            .let { if (item.filteredNativePrices.isNotEmpty()) 1.0 else 0.0 }
    }

    class Creator : FilterCreator<Proposal> {

        private var bagTypes = HashSet<BaggageInfo.Type>()

        /**
         * Example: if every term carries the same bag type, size stays 1 and the filter is created
         * not available.
         */
        private val isAvailable: Boolean
            get() = bagTypes.size > 1

        override fun record(data: Proposal) {
            // Once two types are seen the result cannot change, so later proposals are skipped.
            if (!isAvailable) {
                data.terms.values.flatMap { it.values }.let {
                    bagTypes.addAll(it.map { it.baggageInfo.baggageInfo.bagsType })
                }
            }
        }

        override fun create(preset: Map<String, String>?) = BaggageFilter(isAvailable)
    }
}
