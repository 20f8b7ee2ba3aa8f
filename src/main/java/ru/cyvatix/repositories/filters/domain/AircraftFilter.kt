/*
 * Scores a proposal by how many of its segments are served by a given set of aircraft equipment
 * codes. Regular covers codes that share one known model title, and Unknown covers codes without a
 * known model.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal

sealed class AircraftFilter constructor(
    val title: String?,
    protected val iatas: Set<String>
) : SerializableFilterWithoutParams<Proposal>() {

    override var state = Filter.State.AVAILABLE

    override fun reset() {
        params = true
    }

    class Regular(title: String, iatas: Set<String>) : AircraftFilter(title, iatas) {
        override val tag: String = "${TAG_PREFIX}_$title"

        /**
         * Fraction of segments with at least one flight whose equipment is in iatas: 2 of 3
         * segments gives about 0.667. A proposal with no segments gives 0.0/0, which is NaN.
         */
        override fun match(item: Proposal): Double =
            item.segments.count { segment ->
                segment.flights.any { flight -> equipmentMatch(flight) }
            }.toDouble() / item.segments.size

        private fun equipmentMatch(flight: Flight): Boolean {
            return flight.equipment in iatas
        }
    }

    class Unknown(iatas: Set<String>) : AircraftFilter(null, iatas) {
        override val tag: String = "${TAG_PREFIX}_UNKNOWN"

        override fun match(item: Proposal): Double =
            item.segments.count { segment ->
                segment.flights.any { flight -> equipmentMatch(flight) }
            }.toDouble() / item.segments.size

        private fun equipmentMatch(flight: Flight): Boolean {
            // A flight with no equipment code counts as a match here.
            return flight.equipment?.let { it in iatas } ?: true
        }
    }

    companion object {
        const val TAG_PREFIX = "AircraftFilter"
    }
}
