/*
 * Detectors receive tickets one at a time through detect, then candidate reports the chosen badge,
 * ticket and optional offer, or null.
 */
package ru.cyvatix.search.badges

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms

interface BadgeDetector {
    fun candidate(): BadgeCandidate?
    fun detect(ticket: Proposal)

    data class BadgeCandidate(
        val badge: Badge,
        val ticket: Proposal,
        val offer: Terms? = null
    )
}
