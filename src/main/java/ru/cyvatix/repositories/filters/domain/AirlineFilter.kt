/*
 * Scores a proposal by the fraction of its segments that have at least one flight run by the given
 * operating carrier; for example, 1 of 2 segments gives 0.5.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

class AirlineFilter(
    val iata: String,
    val airline: AirlineData
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = TAG_PREFIX + "_" + iata
    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: Proposal): Double =
        item.segments.count { segment -> segment.flights.any { flight -> flight.operatingCarrier == iata } }
            .toDouble() / item.segments.size

    override fun reset() {
        params = true
    }

    companion object {
        const val TAG_PREFIX = "AirlineFilter"
    }
}
