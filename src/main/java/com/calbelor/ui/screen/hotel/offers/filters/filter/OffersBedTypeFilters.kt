/*
 * Groups a double-bed filter and a twin-beds filter under a parent whose match delegates to
 * anyMatch. The parent counts as initial only while every child does. Each child takes its enabled
 * flag from the global setting. A child is available only when the proposals contain both a TWIN
 * and a DOUBLE offer, so a list with just one of those kinds leaves both options NOT_AVAILABLE.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Proposal.BedType
import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.FilterWithoutParams

class OffersBedTypeFilters : OffersGroupFilters<OffersBedTypeFilters.OfferBedTypeFilter>() {

    override fun match(item: Proposal) = anyMatch(item)

    /**
     * An empty group counts as initial, since all is true over no items.
     */
    override fun isInInitialState(): Boolean = items.all { it.isInInitialState() }


    sealed class OfferBedTypeFilter(
        items: List<Proposal>,
        private val isEnabledGlobally: Boolean
    ) : FilterWithoutParams<Proposal>(), OffersFilter {

        override var state: State = State.NOT_INITIALIZED

        init {
            isEnabled = isEnabledGlobally
            state = when(checkAvailability(items)) {
                true -> State.AVAILABLE
                false -> State.NOT_AVAILABLE
            }
        }

        private fun checkAvailability(items: List<Proposal>): Boolean {
            return items.any { it.options.bedType == BedType.TWIN }
                && items.any { it.options.bedType == BedType.DOUBLE }
        }


        override fun isInInitialState(): Boolean {
            return isEnabledGlobally == isEnabled
        }


        class OfferBedTypeFilterDoubleBed(
            items: List<Proposal>,
            isEnabledGlobally: Boolean
        ) : OfferBedTypeFilter(items, isEnabledGlobally) {

            /**
             * Passes every proposal not marked TWIN, including UNKNOWN and other types.
             */
            override fun match(item: Proposal): Double {
                return if (item.options.bedType != BedType.TWIN) 1.0
                else 0.0
            }
        }


        class OfferBedTypeFilterTwinBeds(
            items: List<Proposal>,
            isEnabledGlobally: Boolean
        ) : OfferBedTypeFilter(items, isEnabledGlobally) {

            override fun match(item: Proposal): Double {
                // In effect only DOUBLE proposals score 0.0, because a DOUBLE bed type is never
                // UNKNOWN and the dormitory flag cannot change the outcome. TWIN, UNKNOWN and all
                // other types score 1.0.
                return if (item.options.bedType == BedType.DOUBLE && (!item.options.dormitory || item.options.bedType != BedType.UNKNOWN)) {
                    0.0
                } else {
                    1.0
                }
            }
        }
    }
}
