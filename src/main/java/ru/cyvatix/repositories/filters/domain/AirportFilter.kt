/*
 * Filters a proposal's segment list by one airport IATA code. It matches when any flight in any
 * segment departs from or arrives at that code; type is stored but plays no part in matching or
 * equality. The tag joins a fixed prefix and the code.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment

public class AirportFilter(
    public val iata: String,
    public val airport: AirportData,
    public val type: Type
) : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    /**
     * For iata "SVO" this gives "AirportFilter_SVO".
     */
    override val tag: String = TAG_PREFIX + "_" + iata
    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: List<ProposalSegment>): Double {
        // An empty segment list, or segments without flights, gives 0.0.
        val isMatched = item.any { segment ->
            segment.flights.any { flight ->
                flight.departure == iata || flight.arrival == iata
            }
        }
        return if (isMatched) 1.0 else 0.0
    }

    override fun reset() {
        // Resetting sets the inherited params to true.
        params = true
    }

    /**
     * Only iata, tag and state are compared, so filters for one code with different airport data
     * or type are equal. hashCode uses the same three fields so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AirportFilter

        if (iata != other.iata) return false
        if (tag != other.tag) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iata.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    public enum class Type {
        DEPARTURE,
        ARRIVAL,
        STOPOVER
    }

    companion object {
        const val TAG_PREFIX = "AirportFilter"
    }
}
