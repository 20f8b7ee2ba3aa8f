/*
 * Orders proposals by the local departure time of the first flight in the last segment, earliest
 * first, so one-segment proposals compare as in DepartureComparator.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal

class DepartureOnReturnComparator : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return compareValues(
            proposal1.segments.last().flights.first().localDepartureTimestamp,
            proposal2.segments.last().flights.first().localDepartureTimestamp
        )
    }
}
