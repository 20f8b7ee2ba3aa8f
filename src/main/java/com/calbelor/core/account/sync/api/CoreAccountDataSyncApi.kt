/*
 * Exposes the account-sync module's synchronizers for account data and favorites, and its
 * AuthProcessor, which CoreAccountDataSyncModule binds to CalbelorAuthProcessor.
 */
package com.calbelor.core.account.sync.api

import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.processor.AuthProcessor

/**
 * What the component of this module hands out.
 */
interface CoreAccountDataSyncApi {

    fun accountDataSynchronizer(): AccountDataSynchronizer

    fun favoritesSynchronizer(): FavoritesSynchronizer

    fun authProcessor(): AuthProcessor
}
