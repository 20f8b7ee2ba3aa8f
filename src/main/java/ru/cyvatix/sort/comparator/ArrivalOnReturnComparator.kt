/*
 * Orders proposals by the local arrival time of the last flight in the last segment, earliest
 * first; with one segment it matches ArrivalComparator.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal

class ArrivalOnReturnComparator : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return compareValues(
            proposal1.segments.last().flights.last().localArrivalTimestamp,
            proposal2.segments.last().flights.last().localArrivalTimestamp
        )
    }
}
