/*
 * Orders proposals by rating, highest first, because proposal2 is compared against proposal1.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal

class RatingComparator : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return proposal2.rating.compareTo(proposal1.rating)
    }
}
