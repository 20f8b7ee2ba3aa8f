/*
 * Holds client-assigned badges in memory, with one set per offer id built from the proposal sign
 * and the offer URL. Pinning adds a badge either to one offer or to every offer in the proposal's
 * terms. Unpinning removes it from every offer. Lookups merge the sets of the proposal's available
 * offers into a sorted, duplicate-free list.
 */
package ru.cyvatix.repositories.results.badges

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms

@Singleton
class ClientBadgesRepository @Inject constructor() {

    private val badges = mutableMapOf<String, MutableSet<Badge>>()

    fun listAllBadges(): List<Badge> = badges.values.flatten().distinct()

    /**
     * The sorted set both orders badges by their natural ordering and drops a badge pinned to
     * several offers.
     */
    fun allBadgesOf(proposal: Proposal): List<Badge> = sortedSetOf<Badge>()
        .apply {
            proposal.availableOffers.forEach { offer ->
                val offerBadges = badges[offer.getOfferId(proposal)].orEmpty()
                addAll(offerBadges)
            }
        }
        .toList()

    fun pinBadge(
        badge: Badge,
        proposal: Proposal,
        offer: Terms? = null
    ) {
        // A given offer pins to that offer only; with no offer, every offer in every terms group
        // gets the badge.
        offer?.run {
            pinBadgeToOffer(badge, getOfferId(proposal))
        } ?: proposal.onAllOffers { offer ->
            pinBadgeToOffer(badge, offer.getOfferId(proposal))
        }
    }

    fun unpinBadge(
        badge: Badge,
        proposal: Proposal
    ) {
        // Removal walks all offers in terms, not just availableOffers.
        proposal.onAllOffers { offer ->
            badges[offer.getOfferId(proposal)]?.remove(badge)
        }
    }

    fun clear() {
        badges.clear()
    }

    private fun pinBadgeToOffer(badge: Badge, offerId: String) {
        // A set is created on the first pin for an offer, so pinning the same badge twice keeps
        // one copy.
        badges.getOrPut(offerId) { mutableSetOf() }.add(badge)
    }

    private fun Proposal.onAllOffers(action: (Terms) -> Unit) {
        terms.values.forEach { offers ->
            offers.values.forEach { offer ->
                action(offer)
            }
        }
    }

    // Offers are keyed by the proposal sign and the offer URL
    private fun Terms.getOfferId(proposal: Proposal) = "${proposal.sign}-$url"
}
