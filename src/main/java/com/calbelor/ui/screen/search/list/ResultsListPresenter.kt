/*
 * Drives the hotel results list screen by subscribing, on attach, to the interactor's items, sort
 * and filter changes, view actions and router navigation events, and delivering each to the view
 * on the UI scheduler until detach. All user actions pass through one dispatcher that sends each
 * to card removal, favorite toggling, analytics, opening a hotel through the router, or restarting
 * the search. Analytics calls read the search id from the current search stream value, which must
 * hold results. The interactor's own subscriptions are cleared on detach, separately from the
 * presenter's.
 */
package com.calbelor.ui.screen.search.list

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.favorites.FavoritesAnalytics
import com.calbelor.analytics.favorites.FavoritesStateSwitchedEvent
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.api.model.SearchInfo
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.screen.search.SearchRouter.NavigationEvent
import com.calbelor.ui.screen.search.list.card.ResultsItemViewAction
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class ResultsListPresenter @Inject constructor(
    private val interactor: ResultsListInteractor,
    private val analyticsInteractor: SearchAnalyticsInteractor,
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val favoritesRepository: FavoritesRepository,
    private val externalNavigator: SearchFeatureExternalNavigator,
    private val appPreferences: AppPreferences,
    private val developerPreferences: DeveloperPreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchRouter: SearchRouter,
    private val appAnalyticsData: AppAnalyticsData,
    private val favoritesAnalytics: FavoritesAnalytics
) : BasePresenter<ResultsListView>() {

    override fun attachView(view: ResultsListView) {
        super.attachView(view)

        // Each item list is wrapped in a Content model, and the swipe hint flag is read again for
        // every emission, so once the hint has been shown later lists no longer request it unless
        // the developer option forces it.
        interactor.observeItems()
                .subscribeOn(rxSchedulers.io())
                .map {
                    ResultsListView.ViewModel.Content(
                        items = it,
                        showSwipeHintAnimation = with(developerPreferences) {
                            // The hint plays while the user preference is still unset to false, or
                            // at any time if the developer flag is on.
                            appPreferences.showResultsSwipeHintAnimation.get() || forceShowResultsSwipeHintAnimation.get()
                        }
                    )
                }
                .subscribeOn(rxSchedulers.computation())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onNext = view::bindTo,
            onError = { Timber.e(it) }
        )

        // The interactor is started only after the item subscription exists. The checkNotNull
        // calls below throw if the sort or filters holder is null at attach time.
        interactor.startObserving()

        // Skip the current sort type, react only to changes
        checkNotNull(filtersRepository.sort)
                .observeSortType()
                .skip(1)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onNext = {
                view.handleSortChanged()
            },
            onError = { Timber.e(it) }
        )

        // Every action the view emits is handled on the UI thread by handleViewAction.
        view.observeViewActions()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onNext = ::handleViewAction,
            onError = { Timber.e(it) }
        )

        searchRouter.observeNavigationEvents()
                .filter {
                    // Only these three router events concern the list. Opening a hotel highlights
                    // its card, while opening filters or resetting side details clears the
                    // selection.
                    it is NavigationEvent.OnFiltersOpen ||
                        it is NavigationEvent.OnSideDetailsReset ||
                        it is NavigationEvent.OnHotelOpen
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onNext = {
                if (it is NavigationEvent.OnHotelOpen) {
                    view.selectHotel(it.initialData.hotelId)
                } else {
                    view.handleSelectionReset()
                }
            },
            onError = { Timber.e(it) }
        )

        // Skip the current filters state, react only to changes
        checkNotNull(filtersRepository.filters)
                .observe()
                .skip(1)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onNext = { view.handleFiltersChanged() },
            onError = { Timber.e(it) }
        )

    }

    /**
     * The interactor's disposables are cleared before the base class disposes the subscriptions
     * made with subscribeUntilDetach.
     */
    override fun detachView() {
        interactor.resetCompositeDisposable()
        super.detachView()
    }

    /**
     * The action is untyped, and the when has no else branch, so any action type not listed here
     * is silently ignored.
     */
    private fun handleViewAction(action: Any) {
        when (action) {
            is ResultsItemViewAction.RemoveCard -> interactor.removeCard(action.model)
            is HotelListItemViewAction.LikeClicked -> handleLikeClicked(action.model)
            is HotelListItemViewAction.Clicked -> handleHotelClicked(action.model, action.page)
            is HotelListItemViewAction.InteractionHappened -> {
                // The card's position in the list is reported, not the gallery page the user was on.
                handleHotelInteraction(action.model.hotel, action.model.positionInList)
            }
            is ResultsListView.ViewAction.ListScrolled -> handleHotelImpressions(action.impressions)
            is ResultsListView.ViewAction.OnRemoveFromFavoritesConfirm -> switchFavoriteState(action.model)
            is ResultsListView.ViewAction.RestartSearchRequested -> handleRestartSearchRequested()
            is HotelListItemViewAction.SwipeAnimationHintShown -> handleSwipeAnimationShown()
        }
    }

    private fun handleRestartSearchRequested() {
        externalNavigator.restartSearch()
    }

    /**
     * Clearing the preference stops later Content emissions from asking for the hint. The view is
     * nullable, so the disable call is skipped when no view is attached.
     */
    private fun handleSwipeAnimationShown() {
        appPreferences.showResultsSwipeHintAnimation.set(false)
        view?.disableSwipeAnimation()
    }

    /**
     * Each pair is a list position and a hotel. For example, [(0, A), (3, B)] sends two
     * impressions, with positions 0 and 3. searchInfo is resolved for every pair and throws if the
     * search is not in the results state.
     */
    private fun handleHotelImpressions(impressions: List<Pair<Int, GodHotel>>) {
        impressions.forEach { (index, hotel) ->
            analyticsInteractor.trackHotelImpression(
                hotel = hotel,
                searchId = searchRepository.searchInfo().searchId,
                source = Constants.HotelImpressionSource.LIST,
                positionInList = index
            )
        }
    }

    /**
     * Interactions are reported with the same list source as impressions, so both can be matched
     * per search id and position.
     */
    private fun handleHotelInteraction(hotel: GodHotel, position: Int) {
        analyticsInteractor.trackHotelInteraction(
            hotel = hotel,
            searchId = searchRepository.searchInfo().searchId,
            source = Constants.HotelImpressionSource.LIST,
            positionInList = position
        )
    }

    /**
     * Removing a favorite needs the user's confirmation. The dialog's confirm comes back as
     * OnRemoveFromFavoritesConfirm, which calls switchFavoriteState. Adding a favorite toggles at
     * once.
     */
    private fun handleLikeClicked(model: HotelListItemViewModel) {
        if (model.isFavorite) {
            view?.showDeleteFromFavoritesDialog(model)
        } else {
            switchFavoriteState(model)
        }
    }

    /**
     * onSuccess receives the state after the switch, so the stored favorites count is read after
     * the change and the event reports the new state. Errors are only logged, and nothing is sent
     * for them.
     */
    private fun switchFavoriteState(model: HotelListItemViewModel) {
        favoritesRepository.switchFavoriteState(model.hotel)
                .subscribeOn(rxSchedulers.io()).subscribeUntilDetach(
            onSuccess = { isFavorite ->
                appAnalyticsData.favorites.set(favoritesRepository.size())
                favoritesAnalytics.sendEvent(model.toSwitchFavoriteEvent(isFavorite))
            },
            onError = { Timber.e(it) }
        )
    }

    /**
     * enabled is the favorite state after the toggle. The position comes from the card model, not
     * from the view action.
     */
    private fun HotelListItemViewModel.toSwitchFavoriteEvent(enabled: Boolean) =
        FavoritesStateSwitchedEvent(
            hotel = hotel,
            searchParams = searchParams,
            positionInList = positionInList,
            source = FavoritesActionSource.RESULTS,
            isFavorite = enabled
        )

    /**
     * Throws IllegalStateException when the stream's current value is null or not Search.Results.
     * Because of this, the impression and interaction handlers only work while results are
     * present.
     */
    private fun SearchRepository.searchInfo(): SearchInfo {
        return (searchStream.value as? Search.Results)?.searchInfo
            ?: error("searchId can't be null")
    }

    /**
     * page is the gallery photo index the user was on, and it becomes photoPosition. The id comes
     * from the nested hotel object, and the list position comes from the model.
     */
    private fun handleHotelClicked(model: HotelListItemViewModel, page: Int) {
        val hotelScreenInitialData = HotelScreenInitialData(
            hotelId = model.hotel.hotel.id,
            source = HotelSource.Results.List,
            position = model.positionInList,
            photoPosition = page,
            isFiltered = model.isFiltered
        )
        searchRouter.openHotel(hotelScreenInitialData)
    }
}
