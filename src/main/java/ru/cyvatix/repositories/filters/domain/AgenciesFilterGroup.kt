/*
 * Narrows each proposal's per-agency prices to the agencies the user has left enabled, and builds
 * that group from a list of agencies plus an optional saved preset. Creator makes one AgencyFilter
 * per agency, applies the preset, sorts them by label and wraps them in the group. During matching
 * the group edits the proposal's filteredNativePrices itself instead of calling each child's
 * match.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.InvertedFilterGroup
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class AgenciesFilterGroup(
    items: List<AgencyFilter>
) : InvertedFilterGroup<Proposal, AgencyFilter>() {

    override val tag: String = TAG
    /**
     * A group with no agencies is marked NOT_AVAILABLE.
     */
    override val state: Filter.State =
        if (items.isNotEmpty()) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    init {
        this.items = items
    }

    /**
     * True whenever the number of enabled filters differs from the number of items.
     */
    override val isEnabled: Boolean get() {
        return enabledFilters().size != items.size
    }

    /**
     * Has a side effect: ids of disabled agencies are removed from the proposal's
     * filteredNativePrices. The result is 1.0 while any price is left and 0.0 otherwise, so a
     * proposal sold only by disabled agencies is rejected.
     */
    override fun match(item: Proposal): Double {
        if (enabledFilters().isEmpty()) {
            return 0.0
        }

        val prices = item.filteredNativePrices

        items.forEach { agencyFilter ->
            if (!agencyFilter.isEnabled) {
                prices.remove(agencyFilter.agency.id)
            }
        }

        item.filteredNativePrices = prices

        return if (prices.isNotEmpty()) 1.0 else 0.0
    }

    class Creator(private val agencies: List<GateData>) : FilterCreator<Proposal> {
        override fun record(data: Proposal) {
            // Nothing to do
        }

        override fun create(preset: Map<String, String>?): AgenciesFilterGroup {
            // The preset value is a comma-separated list of agency ids.
            val disabledAgencies = preset?.get(PRESET_TAG)
                ?.let { LinkedHashSet(it.split(",")) }

            // Agencies whose id is in the preset list are enabled and the rest disabled, so with
            // "a,b" and agencies a, b and c, only c ends up disabled. Without a preset each filter
            // keeps its default state.
            return agencies
                .map { agency ->
                    AgencyFilter(agency)
                        .apply { if (disabledAgencies != null) isEnabled = disabledAgencies.contains(agency.id) }
                }
                .sortedBy { it.agency.label }
                .let { AgenciesFilterGroup(it) }
        }

        companion object {
            const val PRESET_TAG = "filter_gates"
        }
    }

    companion object {
        private const val TAG = "AgencyFilterGroup"
    }
}
