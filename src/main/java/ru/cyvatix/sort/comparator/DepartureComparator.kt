/*
 * Orders proposals by the local departure time of the first flight in the first segment, earliest
 * first; an empty segment or flight list makes first() throw.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal

class DepartureComparator : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return compareValues(
            proposal1.segments.first().flights.first().localDepartureTimestamp,
            proposal2.segments.first().flights.first().localDepartureTimestamp
        )
    }
}
