/*
 * Keeps the overall cheapest proposal by cheaperThan and, among direct tickets, the one that wins
 * baggageOfferCheaper, updating both on every detect call. candidate proposes DirectWithBags for
 * that direct ticket with its firstOfferWithBaggage, but only while the overall cheapest ticket is
 * not direct.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.baggageOfferCheaper
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

class CheapestDirectWithBaggageBadgeDetector : BadgeDetector {

    private var cheapest: Proposal? = null
    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapest)) {
            cheapest = ticket
        }
        // The two fields are ranked by different comparisons, cheaperThan for cheapest and
        // baggageOfferCheaper for target, so target need not be the cheapest direct ticket by
        // cheaperThan.
        if (ticket.isDirect && ticket.baggageOfferCheaper(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.run {
            // A target lacking firstOfferWithBaggage makes candidate return null outright, before
            // the direct check runs.
            val firstBaggageOffer = firstOfferWithBaggage ?: return null
            if (cheapest == null || !cheapest!!.isDirect) {
                BadgeDetector.BadgeCandidate(
                    Badge.DirectWithBags,
                    this,
                    firstBaggageOffer
                )
            } else {
                null
            }
        }
}
