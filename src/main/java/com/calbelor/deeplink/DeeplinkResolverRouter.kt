/*
 * Turns resolved deeplink data into navigation in the hotels tab. onNewDeeplink builds
 * SearchParams from the deeplink plus stored defaults and closes overlays and sheets. It then
 * reuses the last search's results when they match, leaves a matching hotel screen alone, starts a
 * fresh search, opens the quick search form over a search or hotel screen, or launches the root
 * search form. Matching relies on equalsIgnoreSelection and the hotel offer checks below.
 * Destination-history writes are kept in the delegated disposable container until it is destroyed.
 */
package com.calbelor.deeplink

import androidx.fragment.app.Fragment
import cyvatix.common.navigation.AppRouter
import com.calbelor.common.search.startCitySearch
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.utils.CompositeDisposableComponent
import com.ixdelia.utils.BuildInfo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DeeplinkResolverRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val profilePreferences: ProfilePreferences,
    private val searchPreferences: SearchPreferences,
    private val searchRepository: SearchRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    fun onNewDeeplink(launchSearchParams: DeeplinkResolverInteractor.DeeplinkResolverViewModel.LaunchSearchFormData) {
        val searchParams = convertToSearchParams(launchSearchParams)

        // Overlays and sheets are closed before any decision, so every branch below starts from
        // the plain tab screen, including the branch that does nothing.
        appRouter.closeAllOverlays()
        appRouter.closeSearchForm(withTransition = false)
        appRouter.closeModalBottomSheet()
        appRouter.closePersistentBottomSheet()

        // The latest value of the search stream; it is null when no search has been emitted, and
        // then the reuse branch is skipped.
        val lastSearch = searchRepository.searchStream.value
        // Instant builds never reuse the last search, even when it would match, and always fall
        // through to the screen-based branches.
        if (
            !buildInfo.isInstant &&
            lastSearch != null &&
            searchResultsFitsSearchData(lastSearch, searchParams)
        ) {
            useCurrentSearchToShowDeeplink(lastSearch, searchParams)
        } else {

            val currentFragment = appRouter.currentScreen()

            // Branch order matters. An open hotel screen with identical params wins even when
            // startSearch is set. startSearch in turn wins over the quick-form and root-form
            // fallbacks.
            when {
                openedHotelFragmentFitsSearchData(currentFragment, searchParams) -> {
                    Timber.tag(DEEPLINK_LOG_TAG)
                        .i("Deeplink data fits current hotel search. So, do nothing")
                }
                launchSearchParams.startSearch -> {
                    // The params are stored, and the destination is queued for history, before the
                    // search is started and the progress screen is opened.
                    searchPreferences.searchParams.set(searchParams)
                    saveDestinationDataToHistory(searchParams.destinationData)
                    startSearch()
                }
                currentFragment is SearchFragment || currentFragment is HotelFragment -> {
                    Timber.tag(DEEPLINK_LOG_TAG)
                        .i("Deeplink data doesn't fit current search. So, show quick search form")
                    // The quick form is opened over the current search or hotel screen, and the
                    // stored search params are left unchanged.
                    SearchFormScreenNavigator.Impl(appRouter).openSearchForm(searchParams)
                }
                else -> {
                    // Only this fallback and the startSearch branch overwrite the stored params.
                    // The hotels tab is then launched without passing them.
                    searchPreferences.searchParams.set(searchParams)
                    Timber.tag(DEEPLINK_LOG_TAG).i("Open root search form on deeplink")
                    appRouter.launch(HotelsTab)
                }
            }
        }
    }

    private fun saveDestinationDataToHistory(destinationData: DestinationData) {
        val disposable = destinationHistoryStorage
            .addItem(destinationData)
            .subscribeBy(
                onError = { Timber.w("Failed to save deeplink to destination history") },
                onComplete = { Timber.d("Deeplink saved to destination history") }
            )

        // The subscription is held by the delegated CompositeDisposableComponent, so the write can
        // finish after onNewDeeplink returns.
        disposable.keepUntilDestroy()
    }

    fun onDeeplinkError() {
        appRouter.launch(HotelsTab)
    }

    private fun useCurrentSearchToShowDeeplink(lastSearch: Search, searchParams: SearchParams) {
        Timber.tag(DEEPLINK_LOG_TAG).i("Deeplink data fits current search")

        val destinationData = searchParams.destinationData
        // Hotel destinations try to open that hotel from the reused results. Every other
        // destination just shows the results list.
        when (destinationData) {
            is DestinationData.Hotel -> openHotel(lastSearch, searchParams, destinationData)
            else -> openResults()
        }
    }

    private fun startSearch() {
        Timber.tag(DEEPLINK_LOG_TAG).i("Start search and launch progress")
        searchRepository.startCitySearch()
        appRouter.launch(HotelsTab, SearchFragment.create(searchFeatureDependencies()))
    }

    private fun openResults() {
        // A visible overlay is checked before the underlying screen, so a SearchFragment shown as
        // an overlay also counts as already showing results.
        when (appRouter.currentOverlay() ?: appRouter.currentScreen()) {
            is SearchFragment -> {
                Timber
                    .tag(DEEPLINK_LOG_TAG)
                    .i("Do nothing, cause we are already in results or in progress")
            }
            else -> {
                Timber.tag(DEEPLINK_LOG_TAG).i("Going to open search results")
                openSearchResultsAsRoot()
            }
        }
    }

    /**
     * Returns the new fragment so openHotel can build a hotel screen on its router. After opening,
     * the tab back stack is cleared so the results screen becomes the tab's root.
     */
    private fun openSearchResultsAsRoot() =
        SearchFragment.create(searchFeatureDependencies()).also { searchFragment ->
            appRouter.closeAllOverlays()
            appRouter.openScreen(searchFragment, HotelsTab)
            appRouter.clearTabBackStack()
        }

    private fun openHotel(
        lastSearch: Search,
        searchParams: SearchParams,
        destinationData: DestinationData.Hotel
    ) {
        val currentScreen = appRouter.currentOverlay() ?: appRouter.currentScreen()

        // Null unless the last search is Results and contains this hotel with at least one offer.
        val hotel = findInSearch(destinationData, lastSearch)

        when {
            openedHotelFragmentFitsSearchData(currentScreen, searchParams) -> {
                Timber.tag(DEEPLINK_LOG_TAG).i("Do nothing, cause we are already in hotel screen")
            }
            hotel != null -> {
                Timber.tag(DEEPLINK_LOG_TAG).i("Going to open hotel screen from results")

                // An existing results screen is reused when it is the current screen. Otherwise a
                // fresh one is opened as root first, and the hotel screen is created with that
                // screen's router.
                val resultsScreen = currentScreen as? SearchFragment
                    ?: openSearchResultsAsRoot()
                val openedHotel = HotelFragment.create(
                    HotelScreenInitialData(hotel.hotel.id, HotelSource.Results.List),
                    resultsScreen.component.router()
                )

                appRouter.openScreen(openedHotel, HotelsTab)
            }
            else -> {
                // Reached when the last search no longer holds the hotel with offers, for example
                // when only the date-based match in searchResultsFitsSearchData succeeded.
                Timber.tag(DEEPLINK_LOG_TAG).i("Something wrong. Skip deeplink")
            }
        }
    }

    /**
     * blockingGet blocks the calling thread until the hotel screen's params are available;
     * equality covers destination, calendar, guests, currency and hotel selection, but not the
     * update timestamp.
     */
    private fun openedHotelFragmentFitsSearchData(
        currentFragment: Fragment?,
        searchParams: SearchParams
    ): Boolean {
        return currentFragment is HotelFragment &&
            currentFragment.component.hotelOffersRepository()
                .searchParams
                .blockingGet()
                .let { openedParams ->
                    openedParams.equalsIgnoreSelection(searchParams) &&
                        openedParams.additionalData.selection == searchParams.additionalData.selection
                }
    }

    private fun hasOffersInSearch(
        destinationData: DestinationData.Hotel,
        results: Search.Results
    ): Boolean {
        // Results that are not yet final never count as a hotel match, even if the hotel already
        // has offers.
        if (!results.isFinal) {
            return false
        }

        // Example: for hotel id 42 with results holding hotel 42 and an empty offer list, offers
        // is empty and the result is false. If hotel 42 is absent, offers is null and the result
        // is also false.
        val offers = results
            .hotels
            .find { it.hotel.id == destinationData.hotel.id }
            ?.offers

        return !offers.isNullOrEmpty()
    }

    private fun findInSearch(destinationData: DestinationData.Hotel, search: Search): GodHotel? {
        // Unlike hasOffersInSearch, this does not require final results. It only requires a
        // Results search and a non-empty offer list for the hotel.
        val resultsData = search as? Search.Results ?: return null

        return resultsData
            .hotels
            .find { it.hotel.id == destinationData.hotel.id }
            ?.takeIf { foundHotel -> foundHotel.offers.isNotEmpty() }
    }

    private fun searchResultsFitsSearchData(
        lastSearch: Search,
        searchParams: SearchParams
    ): Boolean {
        val destinationData = searchParams.destinationData
        val lastResults = lastSearch as? Search.Results ?: return false

        // && binds tighter than ||, so this reads as: same params ignoring selection, OR (hotel
        // destination AND final results with offers for it). Example: a hotel deeplink with other
        // dates still matches when the final results list that hotel with offers.
        return lastResults.initialData.searchParams.equalsIgnoreSelection(searchParams)
            || destinationData is DestinationData.Hotel &&
            hasOffersInSearch(destinationData, lastResults)
    }

    /**
     * Compares only destination, calendar, guests and currency; the update timestamp and the hotel selection are left out
     * so a new deeplink can still match an older search.
     */
    private fun SearchParams.equalsIgnoreSelection(params: SearchParams): Boolean {
        return destinationData == params.destinationData &&
            calendarData == params.calendarData &&
            guestsData == params.guestsData &&
            additionalData.currency == params.additionalData.currency
    }

    private fun convertToSearchParams(
        launchSearchFormData: DeeplinkResolverInteractor.DeeplinkResolverViewModel.LaunchSearchFormData
    ): SearchParams {
        // Missing calendar or guest data falls back to the stored params; currency always comes
        // from the profile. The update timestamp is the current time in milliseconds, so two
        // conversions rarely compare equal on it.
        val defaultData = searchPreferences.searchParams.get()
        // The hotel selection comes only from the deeplink, and the destination is always taken
        // from the deeplink.
        return SearchParams(
            destinationData = launchSearchFormData.destinationData,
            calendarData = launchSearchFormData.calendarData ?: defaultData.calendarData,
            guestsData = launchSearchFormData.guestsData ?: defaultData.guestsData,
            additionalData = AdditionalData(
                currency = profilePreferences.currency.get(),
                selection = launchSearchFormData.hotelSelection
            ),
            lastUpdateTimestamp = System.currentTimeMillis()
        )
    }

    companion object {
        /**
         * This tag prefixes every navigation decision logged in this router, so one deeplink's
         * path can be followed in the log.
         */
        const val DEEPLINK_LOG_TAG = "DeeplinkResolving"
    }
}
