/*
 * Decides whether the waiting screen should offer a hotel suggestion for the current flight
 * search's destination, and records when the user dismisses it. provideSuggestion builds the
 * suggestion from the destination's city name and keeps it only if every check passes:
 * remote-config switch, round trip, destination region, trip length and a per-route cooldown.
 * Dismissal times are kept per route string, both in memory and in AppPreferences. On construction
 * the whole stored history is wiped once its newest entry is at least a day old.
 */
package ru.cyvatix.screen.searching.suggestions.hotels

import cyvatix.common.util.LocaleConstants
import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.LocalDate
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestionProviderDelegate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HotelsSuggestionProviderDelegate @Inject constructor(
    private val placesRepository: PlacesRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val prefs: AppPreferences,
    private val remoteConfigRepository: AsRemoteConfigRepository
) : WaitingSuggestionProviderDelegate {

    private val citiesWhiteList = remoteConfigRepository.hotelQuestionIATAWhiteList()

    /**
     * Runs before suggestionShowHistory below is initialised, because Kotlin runs initialisers in
     * declaration order, so the map starts from the already-cleared history.
     */
    init {
        clearHistoryIfExpired()
    }

    // Route string -> time the suggestion was last dismissed, read after expired history is cleared
    private val suggestionShowHistory = prefs.hotelsSuggestionHistory.get().toMutableMap()

    override fun provideSuggestion(): WaitingSuggestion? {
        return WaitingSuggestion.Hotels(getCityName())
            .takeIf { isHotelSuggestionEnabled() }
    }

    fun disableHotelSuggestion() {
        val existingHistory = suggestionShowHistory
        val currentRouteString = searchParamsRepository.searchParams.routeString
        // Writes into the in-memory map as well, so the next isTimeToShowHotelSuggestion call for
        // this route already sees the cooldown.
        existingHistory[currentRouteString] = System.currentTimeMillis()
        prefs.hotelsSuggestionHistory.set(existingHistory)
    }

    private fun clearHistoryIfExpired() {
        // Uses the newest dismissal; an empty history gives 0L, which always counts as expired.
        val maxShowTime = prefs.hotelsSuggestionHistory.get().values.max() ?: 0L
        if (isLastSearchDelayPassed(maxShowTime)) {
            saveSuggestionHistory(emptyMap())
        }
    }

    private fun getCityName(): String {
        val destinationCityCode = searchParamsRepository.getDestinationIata()
        return placesRepository.getCityNameForIataSync(destinationCityCode)
    }

    private fun isHotelSuggestionEnabled(): Boolean {
        // The && chain short-circuits, so later checks such as segment date parsing run only when
        // every earlier check passes.
        return isEnabledByRemoteConfig() &&
            isRoundTripSearch() &&
            isDestinationAllowed() &&
            isTripDurationFits() &&
            isTimeToShowHotelSuggestion()
    }

    private fun isEnabledByRemoteConfig(): Boolean {
        return remoteConfigRepository.hotelQuestionEnabled()
    }

    private fun isRoundTripSearch(): Boolean {
        return searchParamsRepository.isTwoWayFlight()
    }

    private fun isDestinationAllowed(): Boolean {
        val destinationIata = searchParamsRepository.getDestinationIata()
        val countryCode = placesRepository.getPlaceForIataSync(destinationIata).countryCode
        // Destinations outside the CIS zone are always allowed; CIS ones only when their IATA code
        // is in the remote-config white list.
        return countryCode !in LocaleConstants.Zone.CIS ||
            destinationIata in citiesWhiteList
    }

    private fun isTripDurationFits(): Boolean {
        val searchParams = searchParamsRepository.searchParams
        val firstRouteDate = searchParams.segments.first().date
            .let(LocalDate::parse)
        val lastRouteDate = searchParams.segments.last().date
            .let(LocalDate::parse)
        val daysBetween = DateUtils.daysBetween(lastRouteDate, firstRouteDate)
        // The day count must lie in 1..30, both ends inclusive.
        return daysBetween in MIN_DAYS_THRESHOLD..MAX_DAYS_THRESHOLD
    }

    private fun isTimeToShowHotelSuggestion(): Boolean {
        val suggestionShowTime = suggestionShowHistory[searchParamsRepository.searchParams.routeString]
            ?: 0L
        return isLastSearchDelayPassed(suggestionShowTime)
    }

    private fun saveSuggestionHistory(newHistory: Map<String, Long>) {
        prefs.hotelsSuggestionHistory.set(newHistory)
    }

    private fun isLastSearchDelayPassed(searchTime: Long): Boolean {
        // toDays truncates: 23 hours since the stored time gives 0 days and fails, while 25 hours
        // gives 1 and passes.
        val diffDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - searchTime)
        return diffDays >= MIN_DAYS_THRESHOLD
    }

    companion object {
        private const val MIN_DAYS_THRESHOLD = 1
        private const val MAX_DAYS_THRESHOLD = 30
    }
}
