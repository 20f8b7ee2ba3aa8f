/*
 * Finds the cheapest proposal that the injected ConvenientLayoverChecker reports as having a
 * comfortable stop, and proposes it for the ComfortableStop badge with its bestPriceOffer. Each
 * detect call updates two fields: the overall cheapest ticket and the cheapest comfortable-stop
 * ticket. candidate emits only when no overall cheapest was recorded, or when that cheapest is a
 * connecting ticket the checker flags with an uncomfortable stop; a direct cheapest blocks the
 * badge.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector
import ru.cyvatix.search.layover.ConvenientLayoverChecker

class ComfortableStopBadgeDetector(
    private val convenientChecker: ConvenientLayoverChecker
) : BadgeDetector {

    private var cheapest: Proposal? = null
    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapest)) {
            cheapest = ticket
        }
        if (ticket.hasComfortableStop() && ticket.cheaperThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.run {
            // Holds bestPriceOffer, not a baggage offer; a target without one makes candidate
            // return null.
            val firstBaggageOffer = bestPriceOffer ?: return null
            // Only worth a badge when the cheapest ticket has a connection with an uncomfortable stop
            if (cheapest == null || (!cheapest!!.isDirect && cheapest!!.hasUncomfortableStop())) {
                BadgeDetector.BadgeCandidate(
                    Badge.ComfortableStop,
                    this,
                    firstBaggageOffer
                )
            } else null
        }

    /**
     * Both helpers call the checker on each use, so hasUncomfortableStop is evaluated on the
     * cheapest ticket every time candidate runs.
     */
    private fun Proposal.hasComfortableStop() = convenientChecker.hasComfortableStop(this)

    private fun Proposal.hasUncomfortableStop() = convenientChecker.hasUncomfortableStop(this)
}
