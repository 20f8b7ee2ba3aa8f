/*
 * Shows the hotels of one map group as a list, keeps that list in step with filtering, sorting and
 * favorites, and turns user actions into navigation, favorite changes and analytics. When a view
 * attaches, the filtered and sorted hotel stream is combined with favorites size changes. Each
 * emission is narrowed to the group's hotels and mapped to list items on the io scheduler, then
 * bound on the ui scheduler. View actions are dispatched by type to handlers. Impression and
 * interaction tracking read the search id from the current search results.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.favorites.FavoritesAnalytics
import com.calbelor.analytics.favorites.FavoritesStateSwitchedEvent
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.api.model.SearchInfo
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.common.search.isActiveSortOrFilterReviewsCount
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

class HotelGroupPresenter @Inject constructor(
    private val analyticsInteractor: SearchAnalyticsInteractor,
    private val buildInfo: BuildInfo,
    private val favoritesRepository: FavoritesRepository,
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val searchParams: SearchParams,
    private val initialData: HotelGroupComponent.InitialData,
    private val profilePreferences: ProfilePreferences,
    private val router: SearchRouter,
    private val rxSchedulers: RxSchedulers,
    private val appAnalyticsData: AppAnalyticsData,
    private val favoritesAnalytics: FavoritesAnalytics
) : BasePresenter<HotelGroupContract.View>() {

    override fun attachView(view: HotelGroupContract.View) {
        super.attachView(view)

        // combineLatest emits again when either source emits, so a change in favorites size
        // rebuilds every item with fresh isFavorite flags even though only the hotel list is
        // passed on; nothing is emitted until both sources have emitted once.
        val observable = Observable.combineLatest(
            filtersRepository.filteredAndSortedHotelsStream,
            favoritesRepository.observeSizeChanges(),
            BiFunction { filteredHotels: List<GodHotel>, favoritesSize: Int -> filteredHotels to favoritesSize }
        )
            .map { (filteredHotels: List<GodHotel>) -> prepareViewModel(filteredHotels) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
        // Both subscriptions last until the view detaches, and their errors are only logged.
        observable.subscribeUntilDetach(view::bindTo, Timber::w)

        view.observeViewActions().subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    /**
     * Keeps the stream's order and drops hotels whose id is not among initialData.items; indexes
     * are given after filtering, so with a group of A and C and a stream of A, B, C the items are
     * A at 0 and C at 1.
     */
    private fun prepareViewModel(filteredHotels: List<GodHotel>): HotelGroupModel.ViewModel {
        return HotelGroupModel.ViewModel(items = filteredHotels
            .asSequence()
            .filter { filteredHotel -> initialData.items.any { it.hotel.id == filteredHotel.hotel.id } }
            .mapIndexed { index, godHotel -> godHotel.toHotelListItemViewModel(index) }
            .toList())
    }

    private fun handleViewAction(viewAction: HotelGroupModel.ViewAction) {
        // OnRemoveFromFavoritesConfirm goes to switchFavoriteState, which toggles the state, so it
        // relies on the item still being a favorite when the confirmation arrives.
        when (viewAction) {
            is HotelGroupModel.ViewAction.OnItemClicked -> handleItemClicked(viewAction)
            is HotelGroupModel.ViewAction.OnCloseButtonClicked -> router.closeHotel()
            is HotelGroupModel.ViewAction.OnListScrolled -> handleHotelImpressions(viewAction.impressions)
            is HotelGroupModel.ViewAction.OnLikeClicked -> handleLikeClicked(viewAction.item)
            is HotelGroupModel.ViewAction.OnInteractionHappened -> handleHotelInteraction(viewAction.item.hotel, viewAction.item.positionInList)
            is HotelGroupModel.ViewAction.OnRemoveFromFavoritesConfirm -> switchFavoriteState(viewAction.item)
        }
    }

    /**
     * A like click adds a hotel that is not a favorite directly; removing a favorite happens only
     * after the user confirms in the dialog, which arrives as OnRemoveFromFavoritesConfirm.
     */
    private fun handleLikeClicked(item: HotelListItemViewModel) {
        if (item.isFavorite) {
            view?.showDeleteFromFavoritesDialog(item)
        } else {
            switchFavoriteState(item)
        }
    }

    /**
     * On success the favorites count in app analytics data is updated before the event carrying
     * the new state is sent; the list itself is refreshed through the size stream combined in
     * attachView, not here.
     */
    private fun switchFavoriteState(item: HotelListItemViewModel) {
        favoritesRepository.switchFavoriteState(item.hotel).subscribeOn(rxSchedulers.io()).subscribeUntilDetach(
            onSuccess = { enabled ->
                appAnalyticsData.favorites.set(favoritesRepository.size())
                favoritesAnalytics.sendEvent(item.toSwitchFavoriteEvent(enabled))
            },
            onError = { Timber.e(it) }
        )
    }

    private fun handleHotelImpressions(impressions: List<Pair<Int, GodHotel>>) {
        // Each pair holds the position first and the hotel second, and one impression is tracked
        // per pair with the map source.
        impressions.forEach { (position, hotel) ->
            analyticsInteractor.trackHotelImpression(
                hotel,
                searchRepository.searchInfo().searchId,
                Constants.HotelImpressionSource.MAP,
                position
            )
        }
    }

    private fun handleHotelInteraction(hotel: GodHotel, position: Int) {
        analyticsInteractor.trackHotelInteraction(hotel, searchRepository.searchInfo().searchId, Constants.HotelImpressionSource.MAP, position)
    }

    /**
     * Works only while the search stream's latest value is Search.Results; any other value, or
     * none, throws IllegalStateException inside the action handler.
     */
    private fun SearchRepository.searchInfo(): SearchInfo {
        return (searchStream.value as? Search.Results)?.searchInfo
            ?: throw IllegalStateException("searchId can't be null")
    }

    private fun handleItemClicked(action: HotelGroupModel.ViewAction.OnItemClicked) {
        // The clicked photo page becomes the hotel screen's starting photo position, and the id is
        // taken from the nested hotel.
        router.openHotel(
            HotelScreenInitialData(
                hotelId = action.item.hotel.hotel.id,
                source = HotelSource.Results.Map,
                position = action.item.positionInList,
                photoPosition = action.page
            )
        )
    }

    private fun HotelListItemViewModel.toSwitchFavoriteEvent(enabled: Boolean): FavoritesStateSwitchedEvent {
        // The event always uses the RESULTS action source, even though this list belongs to the
        // map.
        return FavoritesStateSwitchedEvent(hotel, searchParams, positionInList, FavoritesActionSource.RESULTS, enabled)
    }

    private fun GodHotel.toHotelListItemViewModel(index: Int): HotelListItemViewModel {
        // Favorites are available only in the CALBELOR app type and not in instant builds; the
        // distance target is dropped when the search destination is this very hotel.
        return HotelListItemViewModel(
            hotel = this,
            isFavoriteAvailable = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant,
            isFavorite = favoritesRepository.isFavorite(hotel.id),
            currency = profilePreferences.currency.get(),
            searchParams = searchParams,
            totalPricePerNight = profilePreferences.totalPricePerNight.get(),
            distanceTarget = distanceTarget()
                .takeIf { searchParams.destinationData.hotelId != hotel.id },
            unitSystem = profilePreferences.unitSystem.get(),
            positionInList = index,
            showReviewsCountBadge = filtersRepository.isActiveSortOrFilterReviewsCount(),
            isExternalCityHotel = isExternalCityHotel()
        )
    }

    private fun GodHotel.distanceTarget(): DistanceTarget? {
        // An active distance sort or filter target wins. Otherwise the center of the hotel's own
        // city is used only when the destination is a city with another id: a destination of city
        // 1 and a hotel in city 2 gives the center of city 2, and a destination that is not a city
        // gives null.
        return filtersRepository.getActiveSortOrFilterDistanceTarget()
            ?: DistanceTarget.SingleLocation.CityCenter(hotel.city.centerCoordinates)
                .takeIf { searchParams.destinationData.let { it is DestinationData.City && it.cityId != hotel.city.id } }
    }

    private fun GodHotel.isExternalCityHotel(): Boolean {
        // True only for a city destination whose id differs from the hotel's city; the == true
        // check turns the null from any other destination type into false.
        return (searchParams.destinationData as? DestinationData.City)?.cityId?.let {
            hotel.city.id != it
        } == true
    }
}
