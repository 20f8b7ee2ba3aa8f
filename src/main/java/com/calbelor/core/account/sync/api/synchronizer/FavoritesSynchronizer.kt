package com.calbelor.core.account.sync.api.synchronizer

import com.calbelor.sdk.model.GodHotel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps the favorite hotels of the device and of the account in step.
 */
interface FavoritesSynchronizer {

    fun startSync()

    /**
     * Like any Completable, it does no work until subscribed.
     */
    fun synchronizeInitialFavorites(): Completable

    fun switchFavoriteState(hotelData: GodHotel): Single<Boolean>
}
