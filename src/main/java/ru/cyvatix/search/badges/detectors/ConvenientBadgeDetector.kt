/*
 * Keeps the highest and second-highest ratings seen and proposes the Convenient badge for the top
 * proposal only when its rating exceeds MIN_RATING and leads the runner-up by more than
 * RATING_THRESHOLD.
 */
package ru.cyvatix.search.badges.detectors

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector

class ConvenientBadgeDetector : BadgeDetector {

    companion object {
        private const val MIN_RATING = 6f
        private const val RATING_THRESHOLD = 0.1f
    }

    private var secondRated: Proposal? = null
    private var topRated: Proposal? = null

    override fun detect(ticket: Proposal) {
        val top = topRated
        if (top == null) {
            // The first ticket becomes top without comparison; second stays null until a different
            // rating arrives.
            topRated = ticket
            return
        }
        val topRating = top.rating

        // With no runner-up yet, 0 is the floor, so any positive rating below the top can become
        // second.
        val secondRating = secondRated?.rating ?: 0f

        // Ties with the top change nothing. Example: top 7.5, second 6.0; a 8.0 ticket makes top
        // 8.0 and second 7.5, then a 7.8 ticket replaces second.
        if (ticket.rating > topRating) {
            secondRated = topRated
            topRated = ticket
        } else if (ticket.rating < topRating && ticket.rating > secondRating) {
            secondRated = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        val top = topRated ?: return null
        // A single ticket, or all tickets equal to the top rating, leave second null, so no badge.
        val second = secondRated ?: return null
        // Example: top 7.0 and second 6.95 differ by 0.05, not above 0.1, so the result is null.
        return if (top.rating > MIN_RATING && top.rating - second.rating > RATING_THRESHOLD) {
            BadgeDetector.BadgeCandidate(Badge.Convenient, top)
        } else {
            null
        }
    }
}
