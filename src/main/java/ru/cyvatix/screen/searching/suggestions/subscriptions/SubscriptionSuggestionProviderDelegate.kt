/*
 * Decides whether the waiting state of the search screen should offer a subscription suggestion,
 * returning WaitingSuggestion.Subscriptions only when every check on the current search params
 * passes and null otherwise. Each check reads searchParamsRepository.searchParams again rather
 * than caching it. The checks are joined with &&, so the history and subscription lookups run only
 * after the availability check passes.
 */
package ru.cyvatix.screen.searching.suggestions.subscriptions

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.kotlin.DateUtils
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestionProviderDelegate

@MvpScope
class SubscriptionSuggestionProviderDelegate @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val subscriptionAvailabilityInteractor: SubscriptionAvailabilityInteractor,
    private val featureFlagsRepository: FeatureFlagsRepository
) : WaitingSuggestionProviderDelegate {

    override fun provideSuggestion(): WaitingSuggestion? {
        return if (isSubscriptionSuggestionEnabled()) WaitingSuggestion.Subscriptions else null
    }

    /**
     * With the flag off, takeIf yields null and ?: true turns that term into true; with it on, the
     * term is the result of isEconomyClass.
     */
    private fun isSubscriptionSuggestionEnabled(): Boolean {
        // The trip class only matters when the "no suggestion for business" feature is enabled
        return subscriptionAvailabilityInteractor.isSubscriptionAvailable(searchParamsRepository.searchParams) &&
            sameSearchHadTakePlace() &&
            !subscribedToDirection() &&
            departureTimeAfterNext7Days() &&
            (isEconomyClass().takeIf { isDontShowForBusinessFeatureEnabled() } ?: true)
    }

    /**
     * Passes when history holds at least one item with the same airport codes and dates as the
     * current search.
     */
    private fun sameSearchHadTakePlace(): Boolean {
        return historyRepository.findItemsWithSameIatasAndDates(searchParamsRepository.searchParams).isNotEmpty()
    }

    private fun subscribedToDirection(): Boolean {
        return directionSubscriptionsRepository.hasDirectionSubscriptionSync(searchParamsRepository.searchParams)
    }

    /**
     * first() throws if the search has no segments, and LocalDate.parse throws unless the first
     * segment's date is ISO-8601 local date text.
     */
    private fun departureTimeAfterNext7Days(): Boolean {
        val depDateStr = searchParamsRepository.searchParams.segments.first().date
        val localDate = LocalDate.parse(depDateStr)
        return DateUtils.daysBetween(localDate, LocalDate.now()) >= DAYS_THRESHOLD
    }

    /**
     * Exact, case-sensitive string comparison, so any other tripClass value, including null,
     * counts as not economy.
     */
    private fun isEconomyClass() = searchParamsRepository.searchParams.tripClass == "Y"

    private fun isDontShowForBusinessFeatureEnabled(): Boolean {
        return featureFlagsRepository.isEnabled(FeatureFlag.NO_SUBSCRIPTION_SUGGESTION_FOR_BUSINESS_SEARCHES)
    }

    companion object {
        /**
         * Minimum number of days that DateUtils.daysBetween must return for
         * departureTimeAfterNext7Days to pass.
         */
        private const val DAYS_THRESHOLD = 7
    }
}
