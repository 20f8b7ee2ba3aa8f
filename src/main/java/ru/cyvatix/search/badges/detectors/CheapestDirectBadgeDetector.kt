/*
 * Keeps the overall cheapest proposal and the cheapest direct one as detect sees each ticket, and
 * proposes the Direct badge for the direct one only when the overall cheapest is not itself
 * direct.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

class CheapestDirectBadgeDetector : BadgeDetector {

    private var cheapest: Proposal? = null
    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapest)) {
            cheapest = ticket
        }
        if (ticket.isDirect && ticket.cheaperThan(target)) {
            target = ticket
        }
    }

    /**
     * With no direct ticket seen, target stays null and so does the result; unlike the baggage
     * variants, no offer is passed to BadgeCandidate.
     */
    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.takeIf { cheapest == null || !cheapest!!.isDirect }
            ?.let { BadgeDetector.BadgeCandidate(Badge.Direct, it) }
}
