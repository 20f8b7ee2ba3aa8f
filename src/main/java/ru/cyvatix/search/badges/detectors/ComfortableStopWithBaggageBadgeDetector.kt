/*
 * Finds the comfortable-stop proposal that wins baggageOfferCheaper, using the injected
 * ConvenientLayoverChecker, and proposes it for the ComfortableStopBags badge with its
 * firstOfferWithBaggage. Each detect call updates the overall cheapest ticket by cheaperThan and
 * the target by baggage price. candidate needs a baggage offer on the target and emits only when
 * no cheapest was recorded or the cheapest is a connecting ticket flagged with an uncomfortable
 * stop.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.baggageOfferCheaper
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector
import ru.cyvatix.search.layover.ConvenientLayoverChecker

class ComfortableStopWithBaggageBadgeDetector(
    private val convenientChecker: ConvenientLayoverChecker
) : BadgeDetector {

    private var cheapest: Proposal? = null
    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapest)) {
            cheapest = ticket
        }
        // A ticket must pass the checker first; baggageOfferCheaper is only consulted for tickets
        // with a comfortable stop.
        if (ticket.hasComfortableStop() && ticket.baggageOfferCheaper(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.run {
            // Missing baggage offer ends candidate with null before the cheapest ticket is
            // inspected.
            val firstBaggageOffer = firstOfferWithBaggage ?: return null
            // Only worth a badge when the cheapest ticket has a connection with an uncomfortable stop
            if (cheapest == null || (!cheapest!!.isDirect && cheapest!!.hasUncomfortableStop())) {
                BadgeDetector.BadgeCandidate(
                    Badge.ComfortableStopBags,
                    this,
                    firstBaggageOffer
                )
            } else null
        }

    /**
     * Thin wrappers so the checker reads as Proposal extensions inside detect and candidate.
     */
    private fun Proposal.hasComfortableStop() = convenientChecker.hasComfortableStop(this)

    private fun Proposal.hasUncomfortableStop() = convenientChecker.hasUncomfortableStop(this)
}
