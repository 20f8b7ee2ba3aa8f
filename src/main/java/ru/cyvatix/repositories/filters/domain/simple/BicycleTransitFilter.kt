/*
 * Passes a proposal only when every flight's operating carrier lists "bicycle" in the equipment
 * map. The filter is offered only if at least one carrier lists it at all.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal

class BicycleTransitFilter(
    private val equipment: Map<String, List<String>>?
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = "BicycleTransitFilter"
    override var state: Filter.State = if (equipment?.values?.any { it.contains("bicycle") } == true) {
        Filter.State.AVAILABLE
    } else {
        Filter.State.NOT_AVAILABLE
    }

    override fun match(item: Proposal): Double {
        // A missing map or carrier gives 0.0, while a proposal with no flights gives 1.0.
        return if (item.allFlights.all { equipment?.get(it.operatingCarrier)?.contains("bicycle") == true }) 1.0 else 0.0
    }
}
