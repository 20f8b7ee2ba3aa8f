/*
 * Decides whether a ticket may get the sightseeing badge. The search's fastest ticket duration
 * must exceed the remote-config threshold, and the ticket's best price must stay within the
 * configured percentage above the search's minimum price. A missing fastest duration or minimum
 * price counts as 0. With a 0 minimum price, only tickets whose best price is 0 or less pass.
 */
package ru.cyvatix.search.badges

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository

@Singleton
class SightseeingBadgeAvailabilityCriteria @Inject constructor(
    private val searchDataRepository: SearchDataRepository,
    private val metrics: SearchMetricsRepository,
    private val remoteConfig: AsRemoteConfigRepository
) {

    fun match(ticket: Proposal) = fastestProposalFits() && priceFit(ticket)

    private fun fastestProposalFits() = fastestTicketDuration() > ticketDurationThreshold()

    /**
     * Example: a minimum price of 10000 and 15 percent give a limit of 10000 * 1.15 = 11500, so a
     * best price of 11500 passes and 11501 fails.
     */
    private fun priceFit(proposal: Proposal) = proposal.bestPrice <= cheapestProposalPrice() * (priceDiffPercent() / 100 + 1)

    private fun fastestTicketDuration() = metrics.fastestTicketDuration ?: 0

    private fun cheapestProposalPrice(): Long = searchDataRepository.getSearchData()?.minPrice ?: 0

    private fun ticketDurationThreshold(): Long = remoteConfig.sightseeingBadgeMinTicketDurationHours

    private fun priceDiffPercent(): Double = remoteConfig.sightseeingBadgePriceDiffPercent
}
