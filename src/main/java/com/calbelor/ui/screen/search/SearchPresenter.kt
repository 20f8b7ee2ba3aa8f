/*
 * Presents the hotel search screen: it turns the search stream, the filter and sort streams, view
 * actions, progress updates and router navigation events into view bindings, router calls and
 * analytics. attachView sets up every subscription, each bound to the view's lifetime through
 * subscribeUntilDetach. Search states drive the screen state: Initial and Progress set Progress,
 * and non-empty results set List. The user then toggles between List and Map. All screen-state
 * changes go through changeState. Across attachments the presenter keeps the current state, the id
 * of the opened hotel and whether the rate dialog was already shown.
 */
package com.calbelor.ui.screen.search

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.rateus.config.RateUsConfigFactory
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

@FeatureScope
class SearchPresenter @Inject constructor(
    private val appAnalyticsData: AppAnalyticsData,
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val filtersAnalyticsInteractor: FiltersAnalyticsInteractor,
    private val filtersRepository: FiltersRepository,
    private val progressBarInteractor: SearchProgressBarInteractor,
    private val rateConditionsTracker: RateUsConditionsTracker,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    private val rxSchedulers: RxSchedulers,
    private val searchAnalyticsInteractor: SearchAnalyticsInteractor,
    private val searchInitialData: SearchInitialData,
    private val searchRepository: SearchRepository,
    private val searchRouter: SearchRouter
) : BasePresenter<SearchScreenView>() {

    /**
     * Unset until the first changeState. Every reader checks isInitialized first, except
     * switchState and handleOpenFilters, which are only reached after that check.
     */
    private lateinit var state: SearchScreenView.State

    /**
     * Set when a hotel is opened and cleared when filters open or side details reset; only the
     * tablet stream in attachView reads it.
     */
    private var openedHotelId: Int? = null
    /**
     * Never reset here, so the rate dialog opens at most once per presenter instance.
     */
    private var rateDialogShowed = false

    override fun attachView(view: SearchScreenView) {
        super.attachView(view)
        // Falls back to the injected initial data when the stream has no value yet or carries no
        // search params.
        val initialData = searchRepository.searchStream.value?.initialData?.searchParams
            ?: searchInitialData.searchParams
        view.bindSearchParams(initialData)
        // Rebinds a state kept from an earlier attachment, so the view does not start blank.
        if (::state.isInitialized) {
            view.bindState(state, buildInfo.hotelsSearchMode == BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE)
        }

        searchRepository.searchStream
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = ::processSearchState, onError = Timber::w)

        // combineLatest emits only after all three sources have emitted. The sort type itself is
        // not destructured; its emissions only trigger a re-check. For example, final results with
        // filters disabled and a changed sort give available = true and active = true.
        Observables.combineLatest(
            searchRepository.searchStream,
            checkNotNull(filtersRepository.filters).observe(),
            checkNotNull(filtersRepository.sort).observeSortType()
        ).observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { (searchState, filtersGroup) ->
                    val areFiltersAvailable =
                        searchState is Search.Results && searchState.isFinal
                    val areFiltersActive = filtersGroup.isEnabled
                        || filtersRepository.sort?.inInitialState() == false
                    handleFiltersStateChanged(areFiltersAvailable, areFiltersActive)
                },
                onError = Timber::e
            )

        view.observeViewActions()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = ::handleViewAction, onError = Timber::e)

        progressBarInteractor
            .progressStream
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(onNext = { view.bindProgress(it) },
                onError = { Timber.d(it) })

        // There is no observeOn here. handleNavigationEvent only updates openedHotelId and
        // analytics and never calls the view.
        searchRouter.observeNavigationEvents()
            .subscribeOn(rxSchedulers.io())
            .subscribeUntilDetach(onNext = ::handleNavigationEvent, onError = Timber::w)

        // With openedHotelId at 5, a list holding hotels 3 and 7 passes the filter and resets the
        // side details. A list that contains 5 is dropped.
        if (deviceInfo.isTablet) {
            // Сбрасываем выбранные детали, если отфильтровали находящийся в них отель
            filtersRepository.filteredAndSortedHotelsStream
                .filter { hotels ->
                    hotels.none { it.hotel.id == openedHotelId }
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach(
                    onNext = { searchRouter.resetSideDetails() },
                    onError = Timber::w
                )
        }
    }

    /**
     * Filter-change analytics fire on every emission while filters or sort are active, not only on
     * transitions.
     */
    private fun handleFiltersStateChanged(
        areFiltersAvailable: Boolean,
        areFiltersActive: Boolean
    ) {
        view?.applyFiltersState(areFiltersAvailable, areFiltersActive)
        if (areFiltersActive) {
            searchAnalyticsInteractor.trackFiltersChanged()
        }
    }

    private fun processSearchState(search: Search) {
        when (search) {
            is Search.Initial -> processSearchInitialState()
            is Search.Progress -> processSearchProgressState()
            is Search.Error -> processSearchErrorState(search.error)
            is Search.Canceled -> processSearchCancelledState()
            is Search.Results -> processSearchResultsState(search)
        }
    }

    /**
     * Initial is shown the same way as Progress.
     */
    private fun processSearchInitialState() {
        changeState(SearchScreenView.State.Progress)
    }

    /**
     * Screen state is left as it was; only the rate dialog is closed.
     */
    private fun processSearchCancelledState() {
        searchRouter.closeRateUsDialog()
    }

    private fun processSearchErrorState(t: Throwable) {
        view?.bindError(t)
        searchRouter.closeRateUsDialog()
    }

    /**
     * An empty result binds the empty view without changing state. A non-empty result moves to
     * List only from an unset or Progress state, so a later results emission does not undo a
     * user's switch to Map.
     */
    private fun processSearchResultsState(results: Search.Results) {
        if (results.isFinal) {
            rateConditionsTracker.onSearchSucceed()
        }
        if (results.hotels.isEmpty()) {
            view?.bindEmptyResults()
        } else {
            if (!::state.isInitialized || state is SearchScreenView.State.Progress) {
                changeState(SearchScreenView.State.Results.List)
            }
        }
    }

    /**
     * The rate dialog is attempted while the search is in progress, after the Progress state is
     * bound.
     */
    private fun processSearchProgressState() {
        changeState(SearchScreenView.State.Progress)
        tryToShowRateDialog()
    }

    private fun tryToShowRateDialog() {
        // The flag is set before opening, so a second Progress emission cannot open the dialog
        // again.
        if (!rateDialogShowed && rateConditionsTracker.areConditionsMet()) {
            rateDialogShowed = true
            searchRouter.openRateUsDialog(RateUsConfigFactory.create(buildInfo, remoteConfigRepository))
        }
    }

    /**
     * Toggles between List and Map. Progress throws, so callers must rule it out first.
     */
    private fun switchState() {
        when (state) {
            is SearchScreenView.State.Results.Map -> changeState(SearchScreenView.State.Results.List)
            is SearchScreenView.State.Results.List -> changeState(SearchScreenView.State.Results.Map)
            is SearchScreenView.State.Progress -> throw IllegalArgumentException("can't" +
                " switch state in progress state")
        }
    }

    /**
     * Stores the state before binding it, so code running during the bind or router call sees the
     * new value. It then notifies the router and tracks analytics in that order.
     */
    private fun changeState(newState: SearchScreenView.State) {
        state = newState
        view?.bindState(newState, buildInfo.hotelsSearchMode == BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE)
        searchRouter.handleStateChanged()
        searchAnalyticsInteractor.trackStateChanged(newState)
    }

    private fun handleNavigationEvent(navigationEvent: SearchRouter.NavigationEvent) {
        when (navigationEvent) {
            is SearchRouter.NavigationEvent.OnHotelOpen -> {
                openedHotelId = navigationEvent.initialData.hotelId
                searchAnalyticsInteractor.trackHotelOpened()
            }
            is SearchRouter.NavigationEvent.OnFiltersOpen,
            is SearchRouter.NavigationEvent.OnSideDetailsReset -> openedHotelId = null
        }
    }

    private fun handleViewAction(viewAction: SearchScreenView.ViewAction) {
        when (viewAction) {
            is SearchScreenView.ViewAction.OnBackPressed -> handleBackPressed()
            is SearchScreenView.ViewAction.OnDismissSearch -> handleDismissSearch()
            is SearchScreenView.ViewAction.OnSearchFormRequested -> {
                handleSearchFormRequested(viewAction.fromBack)
            }
            is SearchScreenView.ViewAction.OnStateSwitchClicked -> {
                // An unset state is treated like Progress here; the Progress check
                // keeps switchState from reaching its throwing branch.
                if (!::state.isInitialized || state is SearchScreenView.State.Progress) {
                    // Shown instead of the map while the search has not produced a List or Map
                    // state.
                    view?.showIncompleteSearchMapMessage()
                } else {
                    switchState()
                }
            }
            is SearchScreenView.ViewAction.OnFiltersClicked -> {
                // The same guard keeps handleOpenFilters away from its throwing branch.
                if (!::state.isInitialized || state is SearchScreenView.State.Progress) {
                    view?.showIncompleteSearchFiltersMessage()
                } else {
                    handleOpenFilters()
                }
            }
            is SearchScreenView.ViewAction.OnSortClicked -> {
                // Sort checks the latest search value, not the screen state. It is allowed only
                // once results are final, even if the screen is already in List.
                val stream = searchRepository.searchStream.value
                if (stream is Search.Results && stream.isFinal) {
                    searchRouter.openSortChoice()
                } else {
                    view?.showIncompleteSearchSortMessage()
                }
            }
        }
    }

    private fun handleBackPressed() {
        // An unset state counts as Progress. Back goes from Map to List, from List to the search
        // form, and from Progress to dismissing the search.
        when (if (::state.isInitialized) state else SearchScreenView.State.Progress) {
            SearchScreenView.State.Results.Map -> changeState(SearchScreenView.State.Results.List)
            SearchScreenView.State.Results.List -> handleSearchFormRequested(true)
            SearchScreenView.State.Progress -> handleDismissSearch()
        }
    }

    /**
     * Navigation is dismissed first, then the running search is cancelled.
     */
    private fun handleDismissSearch() {
        searchRouter.dismissSearch()
        searchRepository.cancelSearch()
    }

    private fun handleOpenFilters() {
        searchAnalyticsInteractor.trackFiltersOpened()
        // The state is copied into a local so the error message can include it; Progress leads to
        // the throw.
        val filterOpenSource = when (val localState = state) {
            SearchScreenView.State.Results.List -> FiltersAnalytics.FilterOpenSource.LIST
            SearchScreenView.State.Results.Map -> FiltersAnalytics.FilterOpenSource.MAP
            else -> throw IllegalArgumentException("Filters should not be" +
                " accessible from $localState")
        }
        filtersAnalyticsInteractor.setOpenSource(filterOpenSource)
        searchRouter.openFilters()
    }

    private fun handleSearchFormRequested(fromBack: Boolean) {
        // Records whether the form was reached by the hardware back button or the bottom bar
        // before showing it.
        appAnalyticsData.searchReferrerButton
            .setData(if (fromBack) Constants.SearchReferrerButton.HARDWARE else Constants.SearchReferrerButton.BOTTOMBAR)
        searchRouter.showSearchForm(fromBack)
    }
}
