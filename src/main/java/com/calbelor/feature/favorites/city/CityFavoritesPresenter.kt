/*
 * Drives a screen that lists one city's favorite hotels. On attach it merges the city's favorites
 * with the profile's currency, total-price and unit-system preferences into a view model. It
 * starts from an Initial state and binds each result to the view on the UI scheduler. View actions
 * lead to the hotel screen, a delete confirmation dialog, a favorite toggle or the search form. On
 * tablets the first hotel of the first non-empty list is opened automatically. When the selected
 * hotel stops being a favorite, a neighbouring hotel is opened in its place, using the view model
 * that was last bound.
 */
package com.calbelor.feature.favorites.city

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.api.model.City
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.updateWithSearch
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class CityFavoritesPresenter @Inject constructor(
    private val buildInfo: BuildInfo,
    private val city: City,
    private val deviceInfo: DeviceInfo,
    private val favoritesRepository: FavoritesRepository,
    private val favoritesRouter: CityFavoritesRouter,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider
) : BasePresenter<CityFavoritesView>() {

    /**
     * Last view model delivered to the view; handleFavoriteSwitchEvent reads it to find the
     * neighbours of the removed hotel.
     */
    private var viewModel: CityFavoritesView.ViewModel? = null
    /**
     * Stays true until a non-empty Content has been bound once, and is set back to true whenever
     * the list becomes Empty.
     */
    private var firstBind: Boolean = true

    override fun attachView(view: CityFavoritesView) {
        super.attachView(view)

        val itemsStream = favoritesRepository.observeCity(city.id)
        val currencyStream = profilePreferences.currency.asObservable()
        val showTotalPricesStream = profilePreferences.totalPricePerNight.asObservable()
        val unitSystemStream = profilePreferences.unitSystem.asObservable()

        // combineLatest emits only after all four streams have emitted once, then again whenever
        // any of them changes; mapping runs on io and binding on ui.
        val stateStream = Observables.combineLatest(
            itemsStream,
            currencyStream,
            showTotalPricesStream,
            unitSystemStream
        ) { items, currency, showTotalPrices, unitSystem ->
            items.toViewModel(currency, showTotalPrices, unitSystem)
        }.startWith(CityFavoritesView.ViewModel.Initial(city))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())

        stateStream.subscribeUntilDetach(
            onNext = {
                viewModel = it
                view.bindTo(it)
                handleFirstContentBind(it)

                if (it == CityFavoritesView.ViewModel.Empty) {
                    // Re-arms first-bind handling, so on tablets the first item is auto-opened
                    // again once favorites reappear after the list was emptied.
                    firstBind = true
                }
            },
            onError = { Timber.w(it) }
        )

        if (deviceInfo.isTablet) {
            // skip(1) ignores the stream's first emission, so only later size changes can trigger
            // reselection.
            val switchFavoritesStateStream = favoritesRepository.observeSizeChanges()
                .skip(1)
                .observeOn(rxSchedulers.ui())

            switchFavoritesStateStream.subscribeUntilDetach(
                onNext = { handleFavoriteSwitchEvent() },
                onError = { Timber.w(it) }
            )
        }

        view.viewActionsObservable().subscribeUntilDetach(
            onNext = ::handleViewAction,
            onError = { Timber.w(it) }
        )
    }

    private fun handleFirstContentBind(viewModel: CityFavoritesView.ViewModel) {
        // On phones this branch still clears firstBind, just without selecting or opening
        // anything.
        if (firstBind && viewModel is CityFavoritesView.ViewModel.Content && viewModel.items.isNotEmpty()) {
            if (deviceInfo.isTablet) {
                val firstHotel = viewModel.items[0]
                view?.selectHotel(firstHotel)
                favoritesRouter.openHotel(HotelScreenInitialData(firstHotel.hotel.hotel.id, HotelSource.Favorites))
            }
            firstBind = false
        }
    }

    private fun handleFavoriteSwitchEvent() {
        // Nothing to do unless Content is bound and the view reports a selected hotel.
        val contentViewModel = viewModel as? CityFavoritesView.ViewModel.Content ?: return
        val selectedHotelId = view?.selectedHotelId ?: return

        // A list of one or fewer has no neighbour to move to, and if the selected hotel is still a
        // favorite, the size change concerned another hotel.
        if (contentViewModel.items.size <= 1) return
        if (favoritesRepository.isFavorite(selectedHotelId)) return

        // The selected hotel was removed: select the next one, or the previous one if it was the last
        val currentItemIndex = contentViewModel.items.indexOfFirst { it.hotel.hotel.id == selectedHotelId }

        // For items [A, B, C], removing C (the last index) selects B at size - 2, and removing A
        // selects B at index + 1.
        val newSelectedItem = if (currentItemIndex == contentViewModel.items.lastIndex) {
            contentViewModel.items[contentViewModel.items.size - 2]
        } else {
            contentViewModel.items[currentItemIndex + 1]
        }

        view?.selectHotel(newSelectedItem)
        favoritesRouter.openHotel(HotelScreenInitialData(newSelectedItem.hotel.hotel.id, HotelSource.Favorites))
    }

    private fun handleViewAction(action: Any) {
        when (action) {
            is HotelListItemViewAction.Clicked -> openHotelScreen(action)
            is HotelListItemViewAction.LikeClicked -> handleLikeClicked(action.model)
            is CityFavoritesView.ViewAction.RestartSearchClicked -> handleSearchRestart(action.searchParams)
            is CityFavoritesView.ViewAction.OnRemoveFromFavoritesConfirm -> switchFavoriteState(action.model)
        }
    }

    private fun handleLikeClicked(model: HotelListItemViewModel) {
        // Liking from this screen only asks for confirmation; the toggle happens on
        // OnRemoveFromFavoritesConfirm.
        view?.showDeleteFromFavoritesDialog(model)
    }

    private fun switchFavoriteState(itemModel: HotelListItemViewModel) {
        val hotel = itemModel.hotel

        // Runs on io and is disposed on detach; failures are only logged, and the list updates
        // through observeCity.
        favoritesRepository
            .switchFavoriteState(hotel)
            .subscribeOn(rxSchedulers.io())
            .subscribeUntilDetach(onError = { Timber.e(it) })
    }

    private fun handleSearchRestart(searchParams: SearchParams?) {
        val currency = profilePreferences.currency.get()
        val additionalData = AdditionalData(currency = currency)

        // Without stored params the factory defaults are used; either way the destination is
        // forced to this city and additional data is reduced to the current currency.
        val sourceSearchParams = searchParams ?: SearchParamsFactory.createDefaultSearchFormData(stringProvider)
        val updatedSearchParams = sourceSearchParams.copy(
            destinationData = DestinationData.City(city),
            additionalData = additionalData
        )

        favoritesRouter.showSearchForm(updatedSearchParams)
    }

    private fun openHotelScreen(action: HotelListItemViewAction.Clicked) {
        val hotelId = action.model.hotel.hotel.id

        // photoPosition carries the gallery page the user was on when clicking.
        favoritesRouter.openHotel(HotelScreenInitialData(
            hotelId = hotelId,
            source = HotelSource.Favorites,
            photoPosition = action.page
        ))
    }

    private fun List<FavoriteDataItem>.toViewModel(
        currency: String,
        showTotalPrices: Boolean,
        unitSystem: UnitSystem
    ): CityFavoritesView.ViewModel =
        when {
            // A non-empty list always yields Content, so Empty marks exactly the case with no
            // favorites.
            isEmpty() -> CityFavoritesView.ViewModel.Empty
            else -> {
                // Search params come from get(0) on the unsorted receiver, i.e. the repository's
                // first item, not the first shown item.
                val hotelsViewModels = sortedWith(DEFAULT_FAVORITES_COMPARATOR)
                    .map { it.toHotelListItemModel(currency, showTotalPrices, unitSystem) }

                CityFavoritesView.ViewModel.Content(
                    items = hotelsViewModels,
                    searchParams = get(0).searchParams
                )
            }
        }

    private fun FavoriteDataItem.toHotelListItemModel(
        currency: String,
        showTotalPrices: Boolean,
        unitSystem: UnitSystem
    ): HotelListItemViewModel {
        // If the search stream holds a value, the stored hotel data is updated with it; a null
        // from updateWithSearch or no search value falls back to the stored data.
        val actualHotelData = searchRepository.searchStream.value
            ?.let { hotelData.updateWithSearch(it) ?: hotelData }
            ?: hotelData

        // Booking is offered only in the CALBELOR app type and not in the instant build.
        val canBook = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant
        // isFavorite is looked up by the stored hotel id at mapping time, so it reflects the
        // repository when the combined stream last emitted.
        return HotelListItemViewModel(
            hotel = actualHotelData,
            isFavoriteAvailable = canBook,
            isFavorite = favoritesRepository.isFavorite(hotelData.hotel.id),
            currency = currency,
            searchParams = searchParams,
            totalPricePerNight = showTotalPrices,
            unitSystem = unitSystem,
            fromFavorites = true
        )
    }

    companion object {
        /**
         * Highest rating first, ties ordered by name; for (4.5, "B"), (4.5, "A") and (5, "C") the
         * order is C, A, B.
         */
        private val DEFAULT_FAVORITES_COMPARATOR =
            compareByDescending<FavoriteDataItem> { it.hotelData.hotel.rating }
                .thenBy { it.hotelData.hotel.name }
    }
}
