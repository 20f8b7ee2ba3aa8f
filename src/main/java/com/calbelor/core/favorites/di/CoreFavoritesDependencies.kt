package com.calbelor.core.favorites.di

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What this module needs from the rest of the program.
 */
interface CoreFavoritesDependencies {

    fun favoritesStorage(): FavoritesStorage

    /**
     * CoreFavoritesDependenciesComponent supplies these from the account-sync, database, utils and
     * SDK APIs.
     */
    fun favoritesSynchronizer(): FavoritesSynchronizer

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
