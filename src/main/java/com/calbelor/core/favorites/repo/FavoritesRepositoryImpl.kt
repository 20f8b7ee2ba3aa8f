/*
 * Implements FavoritesRepository. Reads and counts go to FavoritesStorage, and favorite toggling
 * goes to FavoritesSynchronizer. Storage emits (hotel data, search params) pairs, which are
 * converted into FavoriteDataItem. At construction the repository also subscribes to the search
 * repository's stream and stores the search params of every initial search.
 */
package com.calbelor.core.favorites.repo

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import javax.inject.Inject

import kotlin.Pair

class FavoritesRepositoryImpl @Inject constructor(
    private val favoritesStorage: FavoritesStorage,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository
) : FavoritesRepository {

    init {
        // The returned Disposable is not kept, so this subscription lasts as long as the source
        // stream. An error is logged through Timber and ends the subscription, after which no
        // further search params are stored.
        searchRepository.searchStream
            .ofType(Search.Initial::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .flatMapCompletable { search ->
                favoritesStorage.addSearchParams(search.initialData.searchParams)
            }
            .subscribeBy(onError = Timber::e)
    }

    /**
     * isFavorite and size answer synchronously from storage, while the observe methods emit
     * updates.
     */
    override fun isFavorite(hotelId: Int): Boolean = favoritesStorage.isFavorite(hotelId)

    override fun observeSizeChanges(): Observable<Int> = favoritesStorage.observeHotelsCount()

    override fun observeFavoriteItem(id: Int): Observable<FavoriteDataItem> {
        return favoritesStorage.observeHotel(id).map { it.toFavoriteDataItem() }
    }

    override fun observe(): Observable<List<FavoriteDataItem>> {
        return favoritesStorage.observeHotels().map { data ->
            data.map { it.toFavoriteDataItem() }
        }
    }

    override fun observeCity(cityId: Int): Observable<List<FavoriteDataItem>> {
        return favoritesStorage.observeHotels(cityId).map { data -> data.map { it.toFavoriteDataItem() } }
    }

    override fun observeIsFavorite(hotelId: Int): Observable<Boolean> {
        return favoritesStorage.observeIsFavorite(hotelId)
    }

    override fun switchFavoriteState(hotelData: GodHotel): Single<Boolean> {
        return favoritesSynchronizer.switchFavoriteState(hotelData)
    }

    override fun size(): Int = favoritesStorage.hotelsCount()

    /**
     * first supplies the hotel data and server id, and second supplies the search params, which
     * may be null and are passed through unchanged.
     */
    private fun Pair<FavoriteHotelData, SearchParams?>.toFavoriteDataItem(): FavoriteDataItem {
        return FavoriteDataItem(
            hotelData = first.hotelData,
            searchParams = second,
            serverId = first.serverId
        )
    }
}
