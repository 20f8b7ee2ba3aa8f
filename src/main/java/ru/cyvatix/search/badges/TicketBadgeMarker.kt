/*
 * Recomputes the client-side badges for a result list and pins them into the client badges
 * repository. Each call first clears earlier pins. It then stops early when the badge test state
 * hides badges, remote config turns them off, the app is an SDK build, or the list is empty.
 * Otherwise it builds fresh detectors, runs every ticket through every detector, takes at most one
 * candidate per detector, filters out the comfortable-stop candidate and pins the rest.
 */
package ru.cyvatix.search.badges

import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.RedesignBadges
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.search.badges.BadgeDetector.BadgeCandidate
import ru.cyvatix.search.badges.detectors.CheapestBadgeDetector
import ru.cyvatix.search.badges.detectors.CheapestDirectBadgeDetector
import ru.cyvatix.search.badges.detectors.CheapestDirectWithBaggageBadgeDetector
import ru.cyvatix.search.badges.detectors.CheapestWithBaggageBadgeDetector
import ru.cyvatix.search.badges.detectors.ComfortableStopBadgeDetector
import ru.cyvatix.search.badges.detectors.ComfortableStopWithBaggageBadgeDetector
import ru.cyvatix.search.badges.detectors.ConvenientBadgeDetector
import ru.cyvatix.search.badges.detectors.FastestBadgeDetector
import ru.cyvatix.search.badges.detectors.MorningEveningBadgeDetector
import ru.cyvatix.search.badges.detectors.PopularBadgeDetector
import ru.cyvatix.search.badges.detectors.PopularDirectBadgeDetector
import ru.cyvatix.search.badges.detectors.SelectedBadgeDetector
import ru.cyvatix.search.badges.detectors.SightseeingBadgeDetector
import ru.cyvatix.search.layover.ConvenientLayoverChecker
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.utils.AppBuildInfo

class TicketBadgeMarker @Inject constructor(
    private val placesRepository: PlacesRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val convenientLayoverChecker: ConvenientLayoverChecker,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val sightseeingCriteria: SightseeingBadgeAvailabilityCriteria,
    private val appBuildInfo: AppBuildInfo,
    private val abTestRepository: AbTestRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val badgesRepository: ClientBadgesRepository
) {

    fun markTickets(
        tickets: List<Proposal>,
        selectedTicketHash: String?
    ) {
        // Clearing happens before every early return, so a disabled or empty run still removes the
        // badges pinned by the previous call.
        badgesRepository.clear()

        if (abTestRepository.getTestState(RedesignBadges) == RedesignBadges.ResultDesignState.WITHOUT_BADGES) return
        if (!remoteConfigRepository.isShouldShowBadges || appBuildInfo.appType == BuildInfo.AppType.SDK) return
        if (tickets.isEmpty()) return

        // The baggage detectors are added only when the baggage coverage metric is present and
        // nonzero, and a null coverage counts as 0.
        val isBaggageSearchResponseReceived = (searchMetricsRepository.getBaggageInfoCoverage() ?: 0f) != 0f
        // The origin country comes from the departure of the first flight in the first segment of
        // the first ticket, and the list is known to be non-empty here. A null country code is
        // passed on as an empty string.
        val originCountryCode = placesRepository.getPlaceForIataSync(tickets.first().getSegmentFlights(0).first().departure).countryCode ?: ""

        // listOfNotNull drops the skipped baggage detectors. The order here is the order in which
        // candidates are collected and pinned.
        val detectors = listOfNotNull(
            CheapestBadgeDetector(),
            if (isBaggageSearchResponseReceived) CheapestWithBaggageBadgeDetector() else null,
            SelectedBadgeDetector(selectedTicketHash),
            CheapestDirectBadgeDetector(),
            if (isBaggageSearchResponseReceived) CheapestDirectWithBaggageBadgeDetector() else null,
            ComfortableStopBadgeDetector(convenientLayoverChecker),
            if (isBaggageSearchResponseReceived) ComfortableStopWithBaggageBadgeDetector(convenientLayoverChecker) else null,
            FastestBadgeDetector(),
            ConvenientBadgeDetector(),
            SightseeingBadgeDetector(originCountryCode, sightseeingLayoverChecker, sightseeingCriteria),
            PopularBadgeDetector(),
            MorningEveningBadgeDetector(searchParamsRepository.getSearchParams()),
            PopularDirectBadgeDetector()
        )

        // Every detector sees every ticket, in list order, before any candidate is read, so each
        // choice reflects the whole list.
        tickets.forEach { ticket ->
            detectors.forEach { it.detect(ticket) }
        }

        // Detectors that return null for candidate add nothing to the list that gets pinned.
        pin(detectors.mapNotNull { it.candidate() }.excludeComfortableStop())
    }

    // Drops the comfortable stop badge if its ticket costs more than the direct or the fastest one
    private fun List<BadgeCandidate>.excludeComfortableStop(): List<BadgeCandidate> {
        // A missing direct or fastest candidate becomes Long.MAX_VALUE, so that side of the check
        // can never remove the comfortable stop. If a badge occurs more than once, its last
        // candidate is used.
        val directPrice = findLast { it.badge == Badge.Direct }?.ticket?.totalPriceWithFilters ?: Long.MAX_VALUE
        val fastestPrice = findLast { it.badge == Badge.Fastest }?.ticket?.totalPriceWithFilters ?: Long.MAX_VALUE
        val comfortableStop = findLast { it.badge == Badge.ComfortableStop }
        // Compares the comfortable stop's bestPrice with the other tickets' totalPriceWithFilters.
        // Example: comfortable stop 9000, direct 8500 and no fastest: 9000 > 8500, so it is
        // removed. At 8500 it would be kept.
        return if (comfortableStop != null && (comfortableStop.ticket.bestPrice > directPrice || comfortableStop.ticket.bestPrice > fastestPrice)) {
            minus(comfortableStop)
        } else {
            this
        }
    }

    /**
     * Each candidate is pinned with its badge, its ticket and its offer, which may be null.
     */
    private fun pin(badges: List<BadgeCandidate>) {
        badges.forEach {
            badgesRepository.pinBadge(it.badge, it.ticket, it.offer)
        }
    }
}
