/*
 * Tracks the most popular ticket overall and the most popular direct ticket, and each needs a
 * popularity above 0.0 to be recorded at all.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector

class PopularDirectBadgeDetector : BadgeDetector {

    private var popular: Proposal? = null
    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.popularity > (popular?.popularity ?: 0.0)) {
            popular = ticket
        }
        if (ticket.isDirect && ticket.popularity > (target?.popularity ?: 0.0)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        // No badge when the overall most popular ticket is itself direct, so a direct target is
        // offered only when a non-direct ticket leads overall.
        if (popular != null && popular?.isDirect == true) return null
        return target?.let { BadgeDetector.BadgeCandidate(Badge.PopularDirect, it) }
    }
}
