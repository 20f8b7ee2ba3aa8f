/*
 * Tracks the proposal that wins cheaperThan comparisons across detect calls, and candidate offers
 * it for the Cheapest badge together with its bestPriceOffer.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

class CheapestBadgeDetector : BadgeDetector {

    private var cheapest: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapest)) {
            cheapest = ticket
        }
    }

    /**
     * The return inside let exits candidate itself, so a cheapest ticket with no bestPriceOffer
     * yields no candidate at all.
     */
    override fun candidate(): BadgeDetector.BadgeCandidate? =
        cheapest?.let { cheapest ->
            BadgeDetector.BadgeCandidate(Badge.Cheapest, cheapest, cheapest.bestPriceOffer ?: return null)
        }
}
