/*
 * Orders proposals by getTotalPriceWithFilters, lowest first, calling it for both proposals on
 * every comparison.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal

class PriceComparator : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return proposal1.getTotalPriceWithFilters().compareTo(proposal2.getTotalPriceWithFilters())
    }
}
