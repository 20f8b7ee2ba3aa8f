/*
 * Orders proposals by the local arrival time of the last flight in the first segment, earliest
 * first; first() and last() throw on an empty list.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal

class ArrivalComparator : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return compareValues(
            proposal1.segments.first().flights.last().localArrivalTimestamp,
            proposal2.segments.first().flights.last().localArrivalTimestamp
        )
    }
}
