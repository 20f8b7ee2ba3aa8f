/*
 * Builds the hotel suggestions list state and publishes it through a relay that keeps the latest
 * value. The search parameters are read once. Then the suggestions, favorites size changes,
 * currency, per-night price setting and unit system are combined, so a change in any of them
 * rebuilds every list item. Without search parameters the stream settles on Empty. Each build
 * wraps every suggestion in a list item and flags the ones the active filters drop instead of
 * removing them. restart disposes the running subscription before subscribing again.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.common.search.isActiveSortOrFilterReviewsCount
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import com.calbelor.sdk.model.GodHotel
import timber.log.Timber
import javax.inject.Inject

class SuggestionsInteractor @Inject constructor(
    private val buildInfo: BuildInfo,
    private val favoritesRepository: FavoritesRepository,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val profilePreferences: ProfilePreferences,
    private val suggestionsRepository: HotelSuggestionsRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Keeps the most recent model, so a late subscriber gets the current state at once.
     */
    private val suggestionsModel = BehaviorRelay.create<SuggestionsModel>()

    init {
        observeSuggestions()
    }

    fun getSuggestionsModel(): BehaviorRelay<SuggestionsModel> = suggestionsModel

    fun restart() {
        // Disposing first stops two subscriptions from feeding the relay at the same time.
        resetCompositeDisposable()
        observeSuggestions()
    }

    /**
     * If searchParams completes without a value, switchIfEmpty falls back to the null-params
     * stream, which gives Loading and then Empty. An error from searchParams itself is only
     * logged, and the relay keeps its last value.
     */
    private fun observeSuggestions() {
        (hotelOffersRepository.searchParams
                .flatMapObservable(::observeSuggestionsModel)
                .switchIfEmpty(observeSuggestionsModel(null))
                .subscribeBy(
                    onError = Timber::w,
                    onNext = suggestionsModel::accept
                )).keepUntilDestroy()
    }

    private fun observeSuggestionsModel(
        searchParams: SearchParams?
    ): Observable<SuggestionsModel> {
        // The favorites size value is discarded and only forces a rebuild, so each item's favorite
        // flag is read again. Loading goes out before the first combination, and an upstream error
        // becomes a single Error, after which this stream ends.
        return Observables.combineLatest(
            suggestionsRepository.hotelSuggestions,
            favoritesRepository.observeSizeChanges(),
            profilePreferences.currency.asObservable(),
            profilePreferences.totalPricePerNight.asObservable(),
            profilePreferences.unitSystem.asObservable()
        ) { hotelSuggestions, _, currency, totalPricePerNight, unitSystem ->
            prepareSuggestionsModel(hotelSuggestions, searchParams, currency, totalPricePerNight, unitSystem)
        }
            .doOnError(Timber::w)
            .onErrorReturn { SuggestionsModel.Error }
            .startWith(SuggestionsModel.Loading)
    }

    private fun prepareSuggestionsModel(
        hotelSuggestions: List<GodHotel>,
        searchParams: SearchParams?,
        currency: String,
        totalPricePerNight: Boolean,
        unitSystem: UnitSystem
    ): SuggestionsModel {
        // An empty suggestion list yields Empty even when search params exist, and null params
        // also end in Empty below.
        if (hotelSuggestions.isEmpty()) return SuggestionsModel.Empty
        return searchParams?.let { params ->
            val filteredHotels = filtersRepository.filters
                ?.let { hotelSuggestions.applyFilters(it.items) } ?: hotelSuggestions
            // Every suggestion keeps its original order. For example, with suggestions A, B and C
            // and filters that keep A and C, B gets positionInList 1 and isFiltered true. Hotels
            // are matched by hotel id.
            val items = hotelSuggestions.mapIndexed { index, hotel ->
                // Hotels dropped by the active filters are shown as they are and flagged
                val filteredHotel = filteredHotels.find { it.hotel.id == hotel.hotel.id }
                val listItem = filteredHotel ?: hotel
                HotelListItemViewModel(
                    hotel = listItem,
                    isFavoriteAvailable = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant,
                    isFavorite = favoritesRepository.isFavorite(hotel.hotel.id),
                    currency = currency,
                    searchParams = params,
                    totalPricePerNight = totalPricePerNight,
                    distanceTarget = distanceTarget(hotel, params),
                    unitSystem = unitSystem,
                    positionInList = index,
                    showReviewsCountBadge = filtersRepository.isActiveSortOrFilterReviewsCount(),
                    isFiltered = filteredHotel == null,
                    isExternalCityHotel = isExternalCityHotel(hotel, params),
                    fromSuggestions = true
                )
            }
            SuggestionsModel.SuggestionsLoaded(items)
        } ?: SuggestionsModel.Empty
    }

    /**
     * An active distance sort or filter target wins. Otherwise the hotel's own city centre is used
     * only when a city search targets another city. For example, a search for city 10 with a hotel
     * in city 12 measures to city 12's centre, while a same-city or non-city search gives null.
     */
    private fun distanceTarget(hotel: GodHotel, searchParams: SearchParams): DistanceTarget? {
        return filtersRepository.getActiveSortOrFilterDistanceTarget()
            ?: DistanceTarget.SingleLocation.CityCenter(hotel.hotel.city.centerCoordinates)
                .takeIf {
                    val destinationData = searchParams.destinationData
                    destinationData is DestinationData.City && destinationData.cityId != hotel.hotel.city.id
                }
    }

    private fun isExternalCityHotel(hotel: GodHotel, searchParams: SearchParams): Boolean {
        // Only city searches can mark a hotel as external, so other destination types give false.
        val cityData = searchParams.destinationData as? DestinationData.City ?: return false
        return hotel.hotel.city.id != cityData.cityId
    }
}
