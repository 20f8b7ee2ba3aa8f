/*
 * Tracks the proposal that wins baggageOfferCheaper comparisons and offers it for the
 * CheapestWithBaggage badge, paired with its firstOfferWithBaggage.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.baggageOfferCheaper
import ru.cyvatix.search.badges.BadgeDetector

class CheapestWithBaggageBadgeDetector : BadgeDetector {

    /**
     * Unlike the other detectors' fields this one is public and mutable, so outside code can read
     * or replace it.
     */
    var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.baggageOfferCheaper(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.run {
            // return null leaves candidate entirely when the target has no baggage offer.
            BadgeDetector.BadgeCandidate(Badge.CheapestWithBaggage, this, firstOfferWithBaggage ?: return null)
        }
}
