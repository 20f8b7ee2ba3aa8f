/*
 * Starts, restarts and cancels hotel city searches and routes the app to the results screen. Each
 * start path records analytics, stores the search params in SearchPreferences, then calls
 * startCitySearch on the repository. The foreground path also closes overlays and sheets and opens
 * SearchFragment in the hotels tab. The restart paths rebuild params from the current value of the
 * repository's searchStream, or open the search form when the stream holds no value yet.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.common.search.startCitySearch
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment
import javax.inject.Inject
import javax.inject.Singleton

interface SearchStarterNavigator {
    fun startSearch(searchParams: SearchParams, source: Constants.SearchStartSource)
    fun startSearchInBackground(searchParams: SearchParams, source: Constants.SearchStartSource)
    fun restartSearch()
    fun restartSearchWithoutRouting()
    fun isSearchStarted(): Boolean
    fun cancelSearch()

    @Singleton
    class Impl @Inject constructor(
        private val appAnalyticsData: AppAnalyticsData,
        private val appRouter: AppRouter,
        private val profilePreferences: ProfilePreferences,
        private val searchPreferences: SearchPreferences,
        private val searchRepository: SearchRepository
    ) : SearchStarterNavigator {

        // Runs once when the instance is constructed; the returned interactor is not stored.
        init {
            SearchAnalyticsComponent.get().searchAnaliticsInteractor()
        }

        // User-started search: searchAuto is false, and the results screen is shown after the
        // search starts.
        override fun startSearch(searchParams: SearchParams, source: Constants.SearchStartSource) {
            with(appAnalyticsData) {
                searchStartSource.setData(source)
                searchAuto.set(false)
            }
            // The params are stored before startCitySearch is called, and routing happens only
            // after the search has been started.
            searchPreferences.searchParams.set(searchParams)
            searchRepository.startCitySearch()
            // Closes every overlay and bottom sheet and empties the hotels tab back stack before
            // SearchFragment is opened there.
            with(appRouter) {
                closeAllOverlays()
                closeModalBottomSheet()
                closePersistentBottomSheet()
                closeOverlayPersistentBottomSheet()
                clearTabBackStack(HotelsTab)
                openScreen(SearchFragment.create(searchFeatureDependencies()), HotelsTab)
            }
        }

        // Same start steps as startSearch, but searchAuto is true and no screen is opened; only
        // the hotels tab back stack is cleared.
        override fun startSearchInBackground(searchParams: SearchParams, source: Constants.SearchStartSource) {
            with(appAnalyticsData) {
                searchStartSource.setData(source)
                searchAuto.set(true)
            }
            searchPreferences.searchParams.set(searchParams)
            searchRepository.startCitySearch()
            appRouter.clearTabBackStack(HotelsTab)
        }

        // With no search value there is nothing to repeat, so the form opens prefilled with the
        // stored params. Otherwise the current search's params are copied. For example, if the
        // profile currency changed since that search, the copy carries the new currency and a
        // fresh timestamp, and all other fields stay as they were.
        override fun restartSearch() {
            searchRepository.searchStream
                .let { stream ->
                    if (!stream.hasValue()) {
                        appAnalyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.OTHER)
                        SearchFormScreenNavigator.Impl(appRouter)
                            .openSearchForm(searchPreferences.searchParams.get())
                    } else {
                        val currency = profilePreferences.currency.get()
                        // hasValue() was just checked, so a null here throws
                        // IllegalArgumentException rather than passing null on.
                        val value = requireNotNull(stream.value)
                        val searchParams = value.initialData.searchParams
                            .copy(additionalData = AdditionalData(currency), lastUpdateTimestamp = System.currentTimeMillis())
                        // Goes through startSearch, so the restart also resets routing and reports
                        // its source as UNKNOWN.
                        startSearch(searchParams, Constants.SearchStartSource.UNKNOWN)
                    }
                }
        }

        // Differs from restartSearch only in the value branch, which repeats the start steps
        // inline without the router and without setting searchStartSource. The no-value branch
        // still opens the search form.
        override fun restartSearchWithoutRouting() {
            searchRepository.searchStream
                .let { stream ->
                    if (!stream.hasValue()) {
                        appAnalyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.OTHER)
                        SearchFormScreenNavigator.Impl(appRouter)
                            .openSearchForm(searchPreferences.searchParams.get())
                    } else {
                        val currency = profilePreferences.currency.get()
                        val value = requireNotNull(stream.value)
                        val searchParams = value.initialData.searchParams
                            .copy(additionalData = AdditionalData(currency), lastUpdateTimestamp = System.currentTimeMillis())
                        appAnalyticsData.searchAuto.set(false)
                        searchPreferences.searchParams.set(searchParams)
                        searchRepository.startCitySearch()
                    }
                }
        }

        // A finished Results value still counts as started; only an empty stream or a Canceled
        // value gives false.
        override fun isSearchStarted(): Boolean {
            return with(searchRepository.searchStream) { hasValue() && value !is Search.Canceled }
        }

        override fun cancelSearch() {
            searchRepository.cancelSearch()
        }
    }
}
