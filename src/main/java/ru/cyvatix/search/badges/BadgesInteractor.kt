/*
 * Chooses which badges a proposal shows and passes pinning and unpinning to the client badge
 * repository. initialize must run first to cache filters from the ticket filters. Until then the
 * filters are null, and a null filter counts as disabled. With the server badges flag on, badges
 * come from the server repository and are split by custom type. Otherwise client badges are
 * returned, filtered against the baggage set, and an enabled sightseeing filter overrides that
 * result.
 */
package ru.cyvatix.search.badges

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.results.badges.BadgesRepository
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository

@Singleton
class BadgesInteractor @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val clentBadgesRepository: ClientBadgesRepository,
    private val serverBadgesRepository: BadgesRepository
) {

    private var baggageFilter: BaggageFilter? = null
    private var agenciesFilter: AgenciesFilterGroup? = null
    private var sightseeingFilter: SightseeingLayoverFilter? = null

    /**
     * In the client path these badges are shown only while the baggage filter is enabled, and are
     * hidden while it is off.
     */
    private val baggageBadges: Set<Badge> = setOf(
        Badge.ComfortableStopBags,
        Badge.CheapestWithBaggage,
        Badge.DirectWithBags
    )

    fun initialize(filters: TicketFilters) {
        baggageFilter = filters.findFilter(BaggageFilter::class.java)
        agenciesFilter = filters.findFilter(AgenciesFilterGroup::class.java)
        sightseeingFilter = filters.findFilter(SightseeingLayoverFilter::class.java)
    }

    fun listAllBadges() = clentBadgesRepository.listAllBadges()

    fun allBadgesOf(proposal: Proposal): List<Badge> {
        // The flag is read on every call, so changing it changes the results without calling
        // initialize again.
        return if (featureFlagsRepository.isEnabled(FeatureFlag.SERVER_BADGES)) {
            serverBadgesRepository.getBadgesFor(proposal).filter {
                // With baggage filtering on, only BAGGAGE-typed server badges are kept, and
                // otherwise only DEFAULT ones, so any other type is always dropped.
                if (baggageFilter?.isEnabled == true) {
                    it.type == Badge.Custom.BadgeType.BAGGAGE
                } else {
                    it.type == Badge.Custom.BadgeType.DEFAULT
                }
            }
        } else {
            // An enabled sightseeing filter replaces all client badges with the single sightseeing
            // badge, even for proposals that never had it pinned.
            if (sightseeingFilter?.isEnabled == true) return listOf(Badge.SightseeingLayover)

            val badges = clentBadgesRepository.allBadgesOf(proposal)

            // Example: client badges [CheapestWithBaggage, Fastest] give [CheapestWithBaggage]
            // with the baggage filter on and [Fastest] with it off.
            if (baggageFilter?.isEnabled == true) badges.filter { it in baggageBadges }
            else badges.filter { it !in baggageBadges }
        }
    }

    fun pinBadge(badge: Badge, proposal: Proposal, offer: Terms? = null) {
        clentBadgesRepository.pinBadge(badge, proposal, offer)
    }

    fun unpinBadge(badge: Badge, proposal: Proposal) {
        clentBadgesRepository.unpinBadge(badge, proposal)
    }
}
