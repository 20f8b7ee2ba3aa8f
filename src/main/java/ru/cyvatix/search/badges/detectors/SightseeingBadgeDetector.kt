/*
 * Keeps the cheapest ticket that has a sightseeing layover for the departure country and also
 * meets the availability criteria. detect updates that one target as tickets arrive, and candidate
 * wraps it in the SightseeingLayover badge or returns null when no ticket qualified.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector
import ru.cyvatix.search.badges.SightseeingBadgeAvailabilityCriteria
import ru.cyvatix.search.layover.SightseeingLayoverChecker

/**
 * The detector for SightseeingLayover badge.
 */
class SightseeingBadgeDetector(
    private val departureCountry: String,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val sightseeingCriteria: SightseeingBadgeAvailabilityCriteria
) : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (hasSightseeingLayover(ticket) && ticket.cheaperThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        return target?.let { BadgeDetector.BadgeCandidate(Badge.SightseeingLayover, it) }
    }

    private fun hasSightseeingLayover(proposal: Proposal): Boolean {
        // The layover check runs first, and the criteria are consulted only when it passes,
        // because && stops at the first false.
        return sightseeingLayoverChecker.hasSightseeingLayover(proposal, departureCountry) &&
            sightseeingCriteria.match(proposal)
    }
}
