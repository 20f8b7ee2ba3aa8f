/*
 * Decides whether the waiting screen should offer the price-chart suggestion for the current
 * search, and records dismissals per route. The suggestion is kept only when all of these hold:
 * history has matching searches, the search did not come from the price calendar, it is not
 * complex, and the route's one-day cooldown has passed. When the business feature flag is on, the
 * cabin must also be economy. Dismissal times live in AppPreferences and in an in-memory copy,
 * which is read after the construction-time wipe of a history whose newest entry is at least a day
 * old.
 */
package ru.cyvatix.screen.searching.suggestions.pricechart

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestionProviderDelegate
import ru.cyvatix.search.searchsource.SearchSourceStore
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PriceChartSuggestionProviderDelegate @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val prefs: AppPreferences,
    private val searchSourceStore: SearchSourceStore,
    private val featureFlagsRepository: FeatureFlagsRepository
) : WaitingSuggestionProviderDelegate {

    /**
     * Must stay above suggestionShowHistory: initialisers run in declaration order, so the map is
     * loaded from the cleared history.
     */
    init {
        clearHistoryIfExpired()
    }

    // Route string -> time the suggestion was last dismissed, read after expired history is cleared
    private val suggestionShowHistory = prefs.priceChartSuggestionHistory.get().toMutableMap()

    override fun provideSuggestion(): WaitingSuggestion? {
        return WaitingSuggestion.PriceChart
            .takeIf { isPriceChartSuggestionEnabled() }
    }

    fun disableSuggestion() {
        val existingHistory = suggestionShowHistory
        val currentRouteString = searchParamsRepository.searchParams.routeString
        // Updates the in-memory map too, so isTimeToShowPriceChartSuggestion sees this route's
        // cooldown without re-reading preferences.
        existingHistory[currentRouteString] = System.currentTimeMillis()
        saveSuggestionHistory(existingHistory)
    }

    private fun isPriceChartSuggestionEnabled(): Boolean {
        // The cabin class only matters when the business-search feature flag is on
        return sameSearchesHadTakePlace() &&
            !searchLaunchedFromPriceCalendar() &&
            !searchParamsRepository.isComplexSearch() &&
            isTimeToShowPriceChartSuggestion() &&
            (isEconomyClass().takeIf { isDontShowForBusinessFeatureEnabled() } ?: true)
    }

    private fun sameSearchesHadTakePlace(): Boolean {
        val priceCalendarItems = historyRepository.findItemsDistinctByDates(searchParamsRepository.searchParams)
        // Any non-empty result, even a single item, counts as a matching earlier search.
        return priceCalendarItems.isNotEmpty()
    }

    private fun searchLaunchedFromPriceCalendar(): Boolean {
        return searchSourceStore.lastSearchSource == SearchSource.PriceCalendar
    }

    private fun clearHistoryIfExpired() {
        // An empty history yields 0L, so it is treated as expired and rewritten as empty.
        val maxShowTime = prefs.priceChartSuggestionHistory.get().values.max() ?: 0L
        if (isLastSearchDelayPassed(maxShowTime)) {
            saveSuggestionHistory(emptyMap())
        }
    }

    private fun saveSuggestionHistory(newHistory: Map<String, Long>) {
        prefs.priceChartSuggestionHistory.set(newHistory)
    }

    private fun isTimeToShowPriceChartSuggestion(): Boolean {
        val suggestionShowTime = suggestionShowHistory[searchParamsRepository.searchParams.routeString]
            ?: 0L
        return isLastSearchDelayPassed(suggestionShowTime)
    }

    private fun isLastSearchDelayPassed(searchTime: Long): Boolean {
        // Whole days, truncated: a route dismissed 20 hours ago still blocks the suggestion.
        val diffDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - searchTime)
        return diffDays >= DAYS_THRESHOLD
    }

    private fun isEconomyClass(): Boolean {
        return searchParamsRepository.isEconomyClass()
    }

    /**
     * When this returns false, the takeIf in isPriceChartSuggestionEnabled yields null and the
     * cabin check defaults to true.
     */
    private fun isDontShowForBusinessFeatureEnabled(): Boolean {
        return featureFlagsRepository.isEnabled(FeatureFlag.NO_SUBSCRIPTION_SUGGESTION_FOR_BUSINESS_SEARCHES)
    }

    companion object {
        private const val DAYS_THRESHOLD = 1
    }
}
