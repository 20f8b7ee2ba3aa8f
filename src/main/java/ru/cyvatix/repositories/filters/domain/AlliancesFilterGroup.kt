/*
 * Combines alliance filters over proposals into one group: the factory builds a member per
 * alliance name, and match rejects a proposal that any switched-off member matches.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

class AlliancesFilterGroup(alliances: List<AllianceFilter>) : SerializableFilterGroup<Proposal, AllianceFilter>() {

    override val tag: String = "AlliancesFilterGroup"
    override val state: Filter.State = Filter.State.NOT_AVAILABLE
    init {
        this.items = alliances
    }

    /**
     * Reports enabled once any member is switched off; with every member on, it is false.
     */
    override val isEnabled: Boolean get() = items.any { !it.isEnabled }

    // A proposal is rejected when any disabled alliance filter matches it
    override fun match(item: Proposal): Double =
        if (items.any { !it.isEnabled && it.match(item) != 0.0}) 0.0 else 1.0

    companion object Factory {
        /**
         * distinctBy runs before the null check, so one null-named airline takes a slot and is
         * then dropped; after sorting, a filter with an empty name is appended last.
         */
        fun create(airlines: Map<String, AirlineData>) =
            airlines.values
                .asSequence()
                .distinctBy { it.allianceName }
                .filter { it.allianceName != null }
                .sortedBy { it.allianceName }
                .map { AllianceFilter(it.allianceName.orEmpty(), airlines) }
                .toMutableList()
                .also { it.add(AllianceFilter("", airlines)) }
                .let { AlliancesFilterGroup(it) }
    }
}
