/*
 * Filters proposals by aircraft type. Creator collects the equipment codes seen in recorded
 * proposals, groups them by model name and makes one AircraftFilter per group. The group rejects a
 * proposal if any disabled filter matches it at all, and otherwise scores it by its best enabled
 * filter.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.InvertedFilterGroup
import kotlin.math.max
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

class AircraftsFilterGroup(
    items: List<AircraftFilter>
) : InvertedFilterGroup<Proposal, AircraftFilter>() {

    override val tag: String = TAG
    /**
     * A single aircraft group leaves nothing to choose between, so one filter or none counts as
     * NOT_AVAILABLE.
     */
    override val state: Filter.State =
        if (items.size > 1) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    init {
        this.items = items
    }

    override val isEnabled: Boolean get() {
        return enabledFilters().size != items.size
    }

    override fun match(item: Proposal): Double {
        var result = 0.0
        items.forEach { filter ->
            val match = filter.match(item)
            // Any nonzero match from a disabled filter ends the loop with 0.0. For example, an
            // enabled filter scoring 0.5 and a disabled one scoring 0.0 give 0.5, but a disabled
            // one scoring 0.3 gives 0.0.
            if (!filter.isEnabled && match != 0.0) {
                return 0.0
            } else if (filter.isEnabled) {
                result = max(match, result)
            }
        }
        return result
    }

    class Creator(private val knownAircrafts: Map<String, Aircraft>) : FilterCreator<Proposal> {
        private val equipmentSet: MutableSet<String> = mutableSetOf()

        override fun record(data: Proposal) {
            // A missing equipment code is recorded as an empty string. Repeated codes collapse in
            // the set.
            equipmentSet += data.allFlights.map { it.equipment.orEmpty() }
        }

        /**
         * The preset argument is not used here.
         */
        override fun create(preset: Map<String, String>?): AircraftsFilterGroup {
            val grouped = equipmentSet
                .groupBy { appCode -> getAircraftName(appCode) }

            // Codes with no known model share the null key and become a single Unknown filter.
            // Null titles sort last.
            return grouped.map { (aircraftName, aircraftIatas) -> createFilter(aircraftName, aircraftIatas.toHashSet()) }
                .sortedWith(compareBy(nullsLast<String>()) { it.title })
                .let { AircraftsFilterGroup(it) }
        }

        private fun getAircraftName(appCode: String): String? = knownAircrafts[appCode]?.model

        private fun createFilter(aircraftName: String?, aircraftIatas: Set<String>): AircraftFilter {
            return when (aircraftName) {
                null -> AircraftFilter.Unknown(aircraftIatas)
                else -> AircraftFilter.Regular(aircraftName, aircraftIatas)
            }
        }
    }

    companion object {
        private const val TAG = "AircraftsFilterGroup"
    }
}
