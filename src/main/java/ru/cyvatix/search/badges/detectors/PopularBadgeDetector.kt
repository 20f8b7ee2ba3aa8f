/*
 * Keeps the most popular ticket seen: the first ticket is taken as is and is replaced only by one
 * with strictly higher popularity, so ties keep the earlier ticket.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector

class PopularBadgeDetector : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (target == null) {
            target = ticket
        }
        target?.let {
            if (ticket.popularity > it.popularity) {
                target = ticket
            }
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        return target?.let { BadgeDetector.BadgeCandidate(Badge.Popular, it) }
    }
}
