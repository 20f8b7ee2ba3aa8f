/*
 * Decides whether the app rate suggestion may be shown, using a feature flag, usage counters and
 * timestamps from the stats repository, the last crash time and the last support contact.
 * shouldShowSuggestion only reads this state. interact writes the show time and search count that
 * two of those checks later compare against, so each show restarts those waits.
 */
package ru.cyvatix.screen.searching.suggestions.apprate

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import javax.inject.Inject
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.information.rate.AppRateStatistics
import ru.cyvatix.utils.AppCrashHandler
import ru.cyvatix.utils.DateUtils

class AppRateSuggestionInteractor @Inject constructor(
    private val prefs: AppPreferences,
    private val statsRepository: StatsPrefsRepository,
    private val appCrashHandler: AppCrashHandler,
    private val appRateStatistics: AppRateStatistics,
    private val featureFlagsRepository: FeatureFlagsRepository
) {

    /**
     * Минимально требуемое значение параметра для показа таблички
     */
    @Suppress("MagicNumber")
    companion object {
        /**
         * Each count or day check must be strictly greater than its threshold, so more than 2
         * launches and more than 122 days since the last rate are needed. The crash and support
         * checks instead block the suggestion when the day gap is at or below their threshold.
         */
        const val DAYS_SINCE_LAST_CRASH_THRESHOLD = 0
        const val DAYS_SINCE_LAST_RATE_THRESHOLD = 31 * 4 - 2
        const val DAYS_SINCE_LAST_SHOW_THRESHOLD = 30
        const val DAYS_SINCE_LAST_CONTACT_WITH_SUPPORT_THRESHOLD = 30
        const val NUMBER_OF_LAUNCHES_THRESHOLD = 2
        const val NUMBER_OF_SEARCHES_THRESHOLD = 5
        const val NUMBER_OF_TICKET_VIEWS_THRESHOLD = 0
        const val NUMBER_OF_SEARCHES_SINCE_LAST_SHOW_THRESHOLD = 5
    }

    fun shouldShowSuggestion(): Boolean {
        // Checks run in this order and stop at the first failure, so the feature flag is read
        // before any stored statistics.
        return isAppRateFeatureEnabled() &&
                isMinNumberOfLaunchesAchieved() &&
                isMinNumberOfSearchesAchieved() &&
                isMinNumberOfTicketViewsAchieved() &&
                isMinTimePassedSinceLastAppRate() &&
                isMinTimePassedSinceLastShow() &&
                isMinNumberOfSearchesSinceLastShowAchieved() &&
                !hasAppBeenCrashed() &&
                !hasUserContactedWithSupport()
    }

    fun interact(type: InteractionType) {
        // Every interaction type, including SHOW and CLOSE, records the time and the current
        // search count, which restarts the 30-day and 5-search waits. Only LIKE and DISLIKE are
        // tracked as events.
        statsRepository.lastAppRateSuggestionShowTime = now()
        statsRepository.lastAppRateSuggestionShowSearchesCount = statsRepository.searchesCount
        when (type) {
            InteractionType.LIKE -> appRateStatistics.trackLikeEvent()
            InteractionType.DISLIKE -> appRateStatistics.trackDislikeEvent()
            else -> Unit
        }
    }

    private fun isAppRateFeatureEnabled(): Boolean = featureFlagsRepository.isEnabled(FeatureFlag.APP_RATE)

    // Кол-во запусков
    private fun isMinNumberOfLaunchesAchieved(): Boolean = statsRepository.appLaunchesCount > NUMBER_OF_LAUNCHES_THRESHOLD

    private fun isMinNumberOfSearchesAchieved(): Boolean = statsRepository.searchesCount > NUMBER_OF_SEARCHES_THRESHOLD

    // Кол-во просмотров билетов
    private fun isMinNumberOfTicketViewsAchieved(): Boolean = statsRepository.ticketViewsCount > NUMBER_OF_TICKET_VIEWS_THRESHOLD

    // days since last app rate
    private fun isMinTimePassedSinceLastAppRate(): Boolean = daysToNow(statsRepository.lastAppRateTime) > DAYS_SINCE_LAST_RATE_THRESHOLD

    // days since last suggestion
    private fun isMinTimePassedSinceLastShow(): Boolean = daysToNow(statsRepository.lastAppRateSuggestionShowTime) > DAYS_SINCE_LAST_SHOW_THRESHOLD

    // searches since last suggestion
    private fun isMinNumberOfSearchesSinceLastShowAchieved(): Boolean {
        // Example: 12 searches now and 6 at the last show give 6, which passes because 6 > 5.
        val searchesSinceLastShow = statsRepository.searchesCount - statsRepository.lastAppRateSuggestionShowSearchesCount
        return searchesSinceLastShow > NUMBER_OF_SEARCHES_SINCE_LAST_SHOW_THRESHOLD
    }

    // days since crash
    private fun hasAppBeenCrashed(): Boolean {
        // With a threshold of 0, only a crash whose day gap from now is zero or less blocks the
        // suggestion.
        return daysToNow(appCrashHandler.appCrashTimestamp) <= DAYS_SINCE_LAST_CRASH_THRESHOLD
    }

    // days since contact with support
    private fun hasUserContactedWithSupport(): Boolean {
        // The second element of the stored support call history pair is used as the contact
        // timestamp.
        val timestamp = prefs.supportCallHistory.get().second
        return daysToNow(timestamp) <= DAYS_SINCE_LAST_CONTACT_WITH_SUPPORT_THRESHOLD
    }

    private fun daysToNow(timestamp: Long) = DateUtils.getDaysBetween(timestamp, now())

    private fun now() = System.currentTimeMillis()

    enum class InteractionType { LIKE, DISLIKE, SHOW, CLOSE }
}
