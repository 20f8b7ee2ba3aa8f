/*
 * Collects non-direct proposals whose totalDuration falls under a cutoff of the shortest accepted
 * duration plus DURATION_THRESHOLD_MINUTES, and offers the one with the lowest
 * totalPriceWithFilters for the Fastest badge.
 */
package ru.cyvatix.search.badges.detectors

import java.util.TreeSet

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector
import ru.cyvatix.sort.comparator.DurationComparator

class FastestBadgeDetector : BadgeDetector {

    companion object {
        private const val DURATION_THRESHOLD_MINUTES = 20
    }

    /**
     * TreeSet drops a ticket its comparator judges equal to one already held.
     */
    private val targets = TreeSet<Proposal>(DurationComparator())

    /**
     * Despite the name, holds the cutoff, not a duration; Int.MIN_VALUE marks the badge as
     * disabled.
     */
    private var smallestDuration = Int.MAX_VALUE

    override fun detect(ticket: Proposal) {
        // Any direct ticket disables the badge for the rest of the search
        if (ticket.isDirect || smallestDuration == Int.MIN_VALUE) {
            // Once set, every later ticket takes this branch, and the emptied set makes candidate
            // return null.
            smallestDuration = Int.MIN_VALUE
            if (!targets.isEmpty()) targets.clear()
            return
        }
        if (ticket.totalDuration < smallestDuration) {
            // Example: 100 min sets cutoff 120; 110 is added but min keeps 120; 90 lowers it to
            // 110, keeping 100 and 110.
            smallestDuration = minOf(smallestDuration, ticket.totalDuration + DURATION_THRESHOLD_MINUTES)
            targets.removeAll { it.totalDuration > smallestDuration }
            targets.add(ticket)
        }
    }

    /**
     * minBy yields null on an empty set, so no candidate is produced.
     */
    override fun candidate(): BadgeDetector.BadgeCandidate? =
        targets.minBy { it.totalPriceWithFilters }?.let { proposal ->
            BadgeDetector.BadgeCandidate(Badge.Fastest, proposal)
        }
}
