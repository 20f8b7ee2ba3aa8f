/*
 * Wraps a favorites DAO as RxJava streams and deferred writes for favorite hotels and their saved
 * search parameters. At construction it subscribes to the DAO's hotel id stream and keeps the
 * latest ids in a set, which backs the synchronous lookups and a relay of the count. The other
 * observe methods and every write go straight to the DAO, subscribed on the io scheduler. Writes
 * change the cached ids only when the DAO's id stream emits again.
 */
package com.calbelor.core.db.storage

import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.dao.FavoritesDao
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.sdk.model.SearchParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

class FavoritesStorageImpl @Inject constructor(
    private val dao: FavoritesDao,
    private val rxSchedulers: RxSchedulers
) : FavoritesStorage {

    /**
     * Replaced as a whole on each id emission, so readers see one complete set; it is empty until
     * the first emission, so hotelsCount returns 0 and isFavorite returns false before then.
     */
    private var idCache: Set<Int> = emptySet()
    /**
     * Holds the latest distinct id count and replays it to new subscribers; nothing is emitted
     * until the DAO's first id list arrives, and after an error in that stream it keeps its last
     * value.
     */
    private val hotelsCountStream: BehaviorRelay<Int> = BehaviorRelay.create()

    /**
     * Duplicate ids collapse in the set, so ids [3, 3, 7] give a count of 2; an error is only
     * logged and ends the updates for this instance.
     */
    init {
        // Keeps an in-memory copy of favorite hotel ids for synchronous lookups
        dao.hotelsIds()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    idCache = it.toHashSet()
                    hotelsCountStream.accept(idCache.size)
                }
            )
    }

    override fun hotelsCount(): Int = idCache.size

    override fun isFavorite(hotelId: Int): Boolean = idCache.contains(hotelId)

    override fun observeIsFavorite(hotelId: Int): Observable<Boolean> {
        return dao.isFavorite(hotelId)
            .toObservable()
            .subscribeOn(rxSchedulers.io())
    }

    override fun observeHotel(hotelId: Int): Observable<Pair<FavoriteHotelData, SearchParams>> {
        return dao.hotel(hotelId)
            .toObservable()
            .map { it.toHotelDataWithSearchParams() }
            .subscribeOn(rxSchedulers.io())
    }

    override fun observeHotels(): Observable<List<Pair<FavoriteHotelData, SearchParams>>> {
        return dao.hotels()
            .toObservable()
            .map { items -> items.map { it.toHotelDataWithSearchParams() } }
            .subscribeOn(rxSchedulers.io())
    }

    override fun observeHotels(cityId: Int): Observable<List<Pair<FavoriteHotelData, SearchParams>>> {
        return dao.hotels(cityId)
            .toObservable()
            .map { items -> items.map { it.toHotelDataWithSearchParams() } }
            .subscribeOn(rxSchedulers.io())
    }

    override fun observeHotelsIds(): Observable<List<Int>> {
        return dao.hotelsIds()
            .toObservable()
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Returned without an io subscribeOn, since the relay only re-emits counts pushed from the
     * init subscription.
     */
    override fun observeHotelsCount(): Observable<Int> = hotelsCountStream

    /**
     * Like every write here, the action is deferred, so the DAO call runs only when the returned
     * Completable is subscribed.
     */
    override fun addHotel(item: FavoriteHotelData): Completable {
        return Completable.fromAction { dao.addHotel(HotelDataEntity.create(item.hotelData, item.serverId)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun removeHotel(item: FavoriteHotelData): Completable {
        return Completable.fromAction { dao.removeHotel(HotelDataEntity.create(item.hotelData, item.serverId)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun removeHotel(hotelId: Int): Completable {
        return Completable.fromAction { dao.removeHotel(hotelId) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun addHotels(items: List<FavoriteHotelData>): Completable {
        return Completable.fromAction {
            dao.addHotels(items.map { HotelDataEntity.create(it.hotelData, it.serverId) })
        }.subscribeOn(rxSchedulers.io())
    }

    override fun clearHotels(): Completable {
        return Completable.fromAction { dao.clearHotels() }
            .subscribeOn(rxSchedulers.io())
    }

    override fun addSearchParams(item: SearchParams): Completable {
        return Completable.fromAction { dao.addSearchParams(SearchParamsEntity.create(item)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun removeSearchParams(item: SearchParams): Completable {
        return Completable.fromAction { dao.removeSearchParams(SearchParamsEntity.create(item)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun removeSearchParams(cityId: Int): Completable {
        return Completable.fromAction { dao.removeSearchParams(cityId) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun clearSearchParams(): Completable {
        return Completable.fromAction { dao.clearSearchParams() }
            .subscribeOn(rxSchedulers.io())
    }
}
