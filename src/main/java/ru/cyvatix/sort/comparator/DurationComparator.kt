/*
 * Orders proposals by totalDuration, shortest first; SortFactory breaks ties by price, then by
 * rating.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal

class DurationComparator : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return compareValues(proposal1.totalDuration, proposal2.totalDuration)
    }
}
