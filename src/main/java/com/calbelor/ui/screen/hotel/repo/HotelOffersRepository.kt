/*
 * Keeps the data for one hotel screen, choosing its sources by where the screen was opened: search
 * results or favourites. Three relays hold the latest search params, the hotel with all its offers
 * and the hotel with filtered offers. The init block feeds each relay once, so subscribers who
 * come later get the newest value at once. An error is only logged, which ends that feed while its
 * relay keeps its last value.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.updateWithSearch
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class HotelOffersRepository(
    rxSchedulers: RxSchedulers,
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val filtersRepository: FiltersRepository,
    private val searchRepository: SearchRepository
) {

    private val searchParamsStream = BehaviorRelay.create<SearchParams>()
    /**
     * Reads the relay's value at subscription time; before the first params arrive it completes
     * empty, and it never waits for later params.
     */
    val searchParams: Maybe<SearchParams> = Maybe.fromCallable(searchParamsStream::getValue)

    private val hotelDataWithAllOffersStream = BehaviorRelay.create<GodHotel>()
    val hotelDataWithAllOffers: Observable<GodHotel> = hotelDataWithAllOffersStream

    private val hotelDataWithFilteredOffersStream = BehaviorRelay.create<GodHotel>()
    val hotelDataWithFilteredOffers: Observable<GodHotel> = hotelDataWithFilteredOffersStream

    private val disposables = CompositeDisposable()

    init {
        // Subscribed here, not on io: searchParams reads the latest value at once, and the screen's parts built just
        // after this repository (its suggestions) would find none while the io threads lag. The favourites' source
        // reads the database on io itself.
        observeSearchParams()
            .subscribeBy(
                onError = Timber::w,
                onNext = searchParamsStream::accept
            ).addTo(disposables)

        // Runs on io, unlike the params feed above, since nothing reads this relay synchronously
        // at construction.
        observeHotelDataWithAllOffers()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onNext = hotelDataWithAllOffersStream::accept
            ).addTo(disposables)

        observeHotelDataWithFilteredOffers()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onNext = hotelDataWithFilteredOffersStream::accept
            ).addTo(disposables)
    }

    /**
     * Disposes all three feeds; the relays keep their last values, and no new feeds start, since
     * only init subscribes them.
     */
    fun resetCompositeDisposable() {
        disposables.clear()
    }

    private fun observeSearchParams(): Observable<SearchParams> {
        // For favourites, the flatMapMaybe skips items whose searchParams is null, so the relay
        // keeps the previous params.
        return when (initialData.source) {
            is HotelSource.Results -> searchRepository
                .searchStream
                .map { it.initialData.searchParams }
            is HotelSource.Favorites -> favoritesRepository.observeFavoriteItem(initialData.hotelId)
                .flatMapMaybe { favoriteItem -> Maybe.fromCallable(favoriteItem::searchParams) }
        }
    }

    private fun observeHotelDataWithAllOffers(): Observable<GodHotel> {
        return when (initialData.source) {
            is HotelSource.Results -> observeSearchResultsHotelData()
            is HotelSource.Favorites -> observeFavoriteItemHotelData()
        }
    }

    /**
     * For favourites, the filtered stream is the same source as the all-offers stream, so both
     * relays get the same hotels.
     */
    private fun observeHotelDataWithFilteredOffers(): Observable<GodHotel> {
        return when (initialData.source) {
            is HotelSource.Results -> observeFilteredHotelData()
            is HotelSource.Favorites -> observeFavoriteItemHotelData()
        }
    }

    private fun observeSearchResultsHotelData(): Observable<GodHotel> {
        return searchRepository.searchStream
            .ofType<Search.Results>()
            .map { it.hotels }
            .findHotel()
    }

    /**
     * switchMap drops the search subscription of the previous favourite item. Each item first
     * emits its stored hotel data, then that data merged with each search.
     */
    private fun observeFavoriteItemHotelData(): Observable<GodHotel> {
        return favoritesRepository.observeFavoriteItem(initialData.hotelId)
            .switchMap { favoriteItem ->
                searchRepository.searchStream
                    .map { search -> favoriteItem.hotelData.updateWithSearch(search) }
                    .startWith(favoriteItem.hotelData)
            }
    }

    /**
     * When isFiltered is set, the hotel comes straight from the search results; otherwise it comes
     * from the filtered and sorted list.
     */
    private fun observeFilteredHotelData(): Observable<GodHotel> {
        return if (initialData.isFiltered) {
            observeSearchResultsHotelData()
        } else {
            filtersRepository
                .filteredAndSortedHotelsStream
                .findHotel()
        }
    }

    /**
     * Matches on hotel.id, and the first match wins if ids repeat. A list without the hotel emits
     * nothing, so the relay keeps the hotel it last had rather than clearing it.
     */
    private fun Observable<List<GodHotel>>.findHotel(): Observable<GodHotel> {
        return flatMap { hotels ->
            val hotel = hotels.firstOrNull { it.hotel.id == initialData.hotelId }
            if (hotel == null) {
                Observable.empty()
            } else {
                Observable.just(hotel)
            }
        }
    }

}
