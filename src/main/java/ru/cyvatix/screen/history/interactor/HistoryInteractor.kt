/*
 * Coordinates the history screen's actions across local storage, the remote history and the search
 * machinery. Remote calls depend on the auth status or on network availability, and local
 * deletions run only after the matching remote step completes. It also builds search parameters
 * from a stored history item or from a recommended destination and writes them to the search
 * parameter store, apart from startSearch, which hands parameters to the search manager.
 */
package ru.cyvatix.screen.history.interactor

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.history.factory.HistoryViewModelFactory
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils

class HistoryInteractor @Inject constructor(
    private val appPreferences: AppPreferences,
    private val deviceDataProvider: DeviceDataProvider,
    private val historyRepository: HistoryRepository,
    private val preferences: SharedPreferences,
    private val searchManager: SearchManager,
    private val searchParamsStorage: SearchParamsStorage,
    private val viewModelFactory: HistoryViewModelFactory,
    private val profileStorage: ProfileStorage
) {

    fun clearLocalHistory() {
        historyRepository.clearLocalHistory()
    }

    /**
     * Only the first emitted auth status is read; a value of 0 counts as authorized and triggers
     * the remote clear, and any other value skips it. Local history is cleared only when the chain
     * completes, so a failed remote clear leaves local records in place.
     */
    fun clearHistory(): Completable =
        profileStorage.observeAuthStatus()
            .firstElement()
            .map { it == 0 }
            .flatMapCompletable { isAuthorized -> if (isAuthorized) historyRepository.clearRemoteHistory() else Completable.complete() }
            .doOnComplete { clearLocalHistory() }

    /**
     * When offline, this completes at once without touching the local copy.
     */
    fun updateLocalHistory(): Completable =
        if (isOnline()) {
            historyRepository.updateLocalHistory()
        } else {
            Completable.complete()
        }

    fun loadLocalHistory(): Single<HistoryViewModel> =
        historyRepository.fetchLocalHistory()
            .map(viewModelFactory::toViewModel)

    /**
     * The local row is removed only after the server deletion completes; if that call errors, the
     * local item stays.
     */
    fun removeHistoryItem(databaseItemId: Long, serverItemId: Long): Completable =
        historyRepository.removeItemFromServer(serverItemId)
            .doOnComplete {
                historyRepository.removeLocalItem(databaseItemId)
            }

    fun isOnline() = deviceDataProvider.isInternetAvailable

    fun paramsValid(searchParams: SearchParams): Boolean = DateUtils.isDepartureDateValid(searchParams)

    /**
     * Builds a two-segment round trip in class Y from the saved origin to the given code, with the
     * return segment swapping the two places.
     */
    fun setRecommendationSearchParams(iata: String) {
        val segment = Segment()
        // The origin is null when nothing has been saved under this key, and the return
        // destination then becomes null too.
        segment.origin = preferences.getString("search[params_attributes][origin_iata]", null)
        segment.destination = iata
        segment.date = DateUtils.getNextWeekdaysPlusDays(3, 0)

        val segmentBack = Segment()
        segmentBack.origin = segment.destination
        segmentBack.destination = segment.origin
        // Both dates use the same first argument of 3 and differ only in the second argument, 0
        // for the outbound date and 8 for the return.
        segmentBack.date = DateUtils.getNextWeekdaysPlusDays(3, 8)

        val params = SearchParams.Builder()
            .passengers(Passengers(1, 0, 0))
            .addSegment(segment)
            .addSegment(segmentBack)
            .tripClass("Y")
            .currency(appPreferences.currency.get())
            .source(SearchSource.History.searchParamsSource)
            .build()

        // The stored recommendation price is reset to 0 before the new parameters are saved.
        preferences.edit()
            .putLong("search_recommendation_price", 0L)
            .apply()

        searchParamsStorage.saveSearchParams(params)
    }

    fun saveSearchParams(searchParams: SearchParams) {
        searchParamsStorage.saveSearchParams(searchParams)
    }

    fun startSearch(searchParams: SearchParams) {
        searchManager.prepareAndStartSearch(searchParams, SearchSource.History)
    }

    /**
     * The currency is read from preferences when the stored item arrives, not taken from the item.
     */
    fun getSearchParams(historyItemId: Long): Single<SearchParams> =
        historyRepository.getHistoryItem(historyItemId)
            .map { HistoryItemConverter.toSearchParams(it, appPreferences.currency.get()) }
}
