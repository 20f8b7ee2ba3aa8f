/*
 * Orders proposals by the order value of the badge at position index in allBadgesOf, lowest first.
 */
package ru.cyvatix.sort.comparator

import java.util.Comparator
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgesInteractor

class BadgeComparator(
    private val badgesInteractor: BadgesInteractor,
    private val index: Int
) : Comparator<Proposal> {

    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        // A missing badge counts as Int.MAX_VALUE, so a proposal with order 3 comes before one
        // with no badge at that position.
        return compareValues(
            badgesInteractor.allBadgesOf(proposal1).getOrNull(index)?.order ?: Int.MAX_VALUE,
            badgesInteractor.allBadgesOf(proposal2).getOrNull(index)?.order ?: Int.MAX_VALUE
        )
    }
}
