/*
 * Keeps the locally stored favorite hotels in step with the account's favorites on the server,
 * using Rx chains that run on the io scheduler. The initial sync first uploads local favorites
 * that have no server id. It then compares server hotel ids with local ones and, when the two sets
 * differ, refetches city and hotel details and replaces the whole local list. Toggling a favorite
 * calls the server first and changes storage only after that call succeeds. The server id saved
 * with each entry is what a later delete needs; when it is missing, it is looked up from the
 * server list.
 */
package com.calbelor.core.account.sync.synchronizer

import android.annotation.SuppressLint
import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.City
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.Hotel
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FavoritesSynchronizerImpl @Inject constructor(
    private val accountApi: AccountApi,
    private val favoritesStorage: FavoritesStorage,
    private val calbelorApi: CalbelorApi,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : FavoritesSynchronizer {

    @SuppressLint("CheckResult")
    override fun startSync() {
        // Runs only for an authorized profile, and nobody waits on the result: errors are only
        // logged, and the returned Disposable is not kept.
        if (profilePreferences.authState.get() is AuthState.Authorized) {
            syncServerFavoritesWithDatabase().subscribeBy(onError = Timber::e)
        }
    }

    override fun synchronizeInitialFavorites(): Completable {
        // The order matters: the migration must finish before the server list is read. Otherwise
        // uploaded hotels would be missing from it, and the full replace would wipe them locally.
        return uploadNotSyncedFavoritesToServer()
            .andThen(syncServerFavoritesWithDatabase())
    }

    override fun switchFavoriteState(hotelData: GodHotel): Single<Boolean> {
        // The stored state decides the direction, and the Single emits the new state: false after
        // a removal, true after an add.
        return if (favoritesStorage.isFavorite(hotelData.hotel.id)) {
            // The local row is removed only after the server delete completes, so a failed request
            // leaves the favorite in place.
            requestServerId(hotelData.hotel.id)
                .flatMapCompletable { serverId -> accountApi.favoriteHotelsDelete(serverId).ignoreElement() }
                .andThen(favoritesStorage.removeHotel(hotelData.hotel.id))
                .toSingle { false }
        } else {
            // The id returned by create is stored with the entry, so a later delete needs no
            // lookup.
            accountApi.favoriteHotelsCreate(hotelData.hotel.id)
                .flatMapCompletable { response ->
                    favoritesStorage.addHotel(
                        FavoriteHotelData(hotelData, response.id)
                    )
                }
                .toSingle { true }
        }
    }

    private fun uploadNotSyncedFavoritesToServer(): Completable {
        return favoritesStorage.observeHotels()
            .firstOrError()
            .map { favorites ->
                // Hotels stored locally without a server id have not been uploaded yet
                favorites.mapNotNull { (hotelData) ->
                    hotelData.hotelData.hotel.id.takeIf {
                        // An entry with serverId 17 is skipped, while an entry with a null
                        // serverId contributes its hotel id.
                        hotelData.serverId == null
                    }
                }
            }
            .flatMapCompletable { notSyncedHotelIds ->
                if (notSyncedHotelIds.isEmpty()) {
                    Completable.complete()
                } else {
                    // The migrate response is discarded; the ids it assigns reach storage only
                    // through the resync that follows.
                    accountApi.favoriteHotelsMigrate(notSyncedHotelIds).ignoreElement()
                }
            }
            .subscribeOn(rxSchedulers.io())
    }

    private fun syncServerFavoritesWithDatabase(): Completable {
        val serverFavorites = accountApi.favoriteHotels()
            .map { it.favoriteHotels }
        val localHotelIds = favoritesStorage.observeHotelsIds()
            .firstOrError()
        return serverFavorites
            .zipWith(localHotelIds)
            .flatMapCompletable { (serverFavorites, localHotelIds) ->
                val local = localHotelIds.toSortedSet()
                // Comparing sorted sets ignores order and duplicates: local [5, 3] and server [3,
                // 5, 5] count as equal, so nothing is written.
                val server = serverFavorites.map { it.hotelId }.toSortedSet()
                if (local == server) {
                    Completable.complete()
                } else {
                    // Any difference triggers a full refetch and replace rather than an
                    // incremental update.
                    requestFavoritesHotelDataAndSave(serverFavorites)
                }
            }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Hotel details are fetched per favorite through flatMapSingle, so the stored order may differ
     * from the server order. Storage is cleared and refilled only after every request succeeds.
     */
    private fun requestFavoritesHotelDataAndSave(favoriteHotels: List<FavoriteHotel>): Completable {
        // Location ids are deduplicated, so locations [1, 1, 2] request cities [1, 2]. A location
        // missing from the response makes getValue throw, which fails the chain before storage is
        // cleared.
        return calbelorApi.cities(
            favoriteHotels.map { it.locationId }.toHashSet().toList(),
            BuildInfo.HotelsSearchMode.META.engine
        )
            .map { cities ->
                cities.associateBy(City::id)
            }
            .flatMapCompletable { cities ->
                Observable.fromIterable(favoriteHotels)
                    .flatMapSingle { favoriteHotel ->
                        calbelorApi.hotelInfo(favoriteHotel.hotelId, BuildInfo.HotelsSearchMode.META.engine)
                            .map { hotel ->
                                createFavoriteHotelData(
                                    favoriteHotel.id,
                                    hotel,
                                    cities.getValue(favoriteHotel.locationId)
                                )
                            }
                    }.toList()
                    .flatMapCompletable { favoriteHotelData ->
                        favoritesStorage.clearHotels().andThen(
                            favoritesStorage.addHotels(favoriteHotelData)
                        )
                    }
            }
    }

    /**
     * Resolves the server id that a delete needs. It fails if no stored entry or no matching
     * server entry is emitted.
     */
    private fun requestServerId(hotelId: Int): Single<Int> {
        return favoritesStorage.observeHotel(hotelId)
            .firstOrError()
            .flatMap { (hotelData) ->
                // Without a server id, look it up in the server favorites
                if (hotelData.serverId == null) {
                    // Fails if the server list has no entry for this hotel.
                    accountApi.favoriteHotels()
                        .map { response -> response.favoriteHotels.first { it.hotelId == hotelId }.id }
                } else {
                    // A stored id is used directly, with no network call.
                    Single.just(hotelData.serverId)
                }
            }
    }

    /**
     * Attaches the city to a copy of the hotel and fills the remaining GodHotel arguments with
     * empty lists, null and RoomsAvailability.UNKNOWN.
     */
    internal fun createFavoriteHotelData(serverId: Int, hotel: Hotel, city: City): FavoriteHotelData {
        return FavoriteHotelData(
            GodHotel(
                hotel.copy(city = city),
                emptyList(),
                emptyList(),
                null,
                RoomsAvailability.UNKNOWN
            ),
            serverId
        )
    }
}
