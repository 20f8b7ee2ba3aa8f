/*
 * Marks the ticket whose sign matches the given hash, ignoring case. A null or blank hash never
 * matches, and once one ticket has matched, later tickets are not checked.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector

class SelectedBadgeDetector(private val selectedTicketHash: String?) : BadgeDetector {
    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (selectedTicketHash?.isNotBlank() == true
            && target == null
            && ticket.sign.equals(selectedTicketHash, true)
        ) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? = target?.let { BadgeDetector.BadgeCandidate(Badge.Selected, it) }
}
