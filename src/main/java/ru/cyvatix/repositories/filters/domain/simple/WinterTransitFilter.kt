/*
 * Scores a proposal by whether the operating carrier of each of its flights is listed with winter
 * equipment in the carrier-to-equipment map. The filter marks itself available only when some list
 * in that map has it.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

class WinterTransitFilter(private val equipment: Map<String, List<String>>?) : SerializableFilterWithoutParams<Proposal>() {

    companion object {
        private const val WINTER_EQUIPMENT = "winter"
    }

    override var state: Filter.State = if (equipment?.values?.any { it.contains(WINTER_EQUIPMENT) } == true) {
        Filter.State.AVAILABLE
    } else {
        Filter.State.NOT_AVAILABLE
    }

    override val tag: String = "WinterTransitFilter"

    override fun match(item: Proposal): Double {
        // Every flight must pass, so a proposal with no flights scores 1.0, while a null map or an
        // unlisted carrier gives 0.0.
        val result = item.allFlights.all { flight ->
            equipment?.get(flight.operatingCarrier)?.contains(WINTER_EQUIPMENT) ?: false
        }

        return if (result) 1.0 else 0.0
    }
}
