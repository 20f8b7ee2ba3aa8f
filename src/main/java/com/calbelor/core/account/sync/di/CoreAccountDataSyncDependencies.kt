/*
 * Inputs the account-sync module's component must be given: two API clients, the favorites
 * storage, profile preferences and Rx schedulers.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What this module needs from the rest of the program.
 */
interface CoreAccountDataSyncDependencies {

    fun accountApi(): AccountApi

    fun calbelorApi(): CalbelorApi

    fun favoritesStorage(): FavoritesStorage

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers
}
