/*
 * Dagger bindings that back each interface CoreAccountDataSyncApi exposes with this module's
 * implementation.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.CalbelorAuthProcessor
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl
import com.calbelor.core.auth.processor.AuthProcessor
import dagger.Binds
import dagger.Module

/**
 * Internal, so code outside this Kotlin module cannot reference it and callers see only the
 * interfaces.
 */
@Module
internal interface CoreAccountDataSyncModule {

    @Binds
    fun bindAccountDataSynchronizer(impl: AccountDataSynchronizerImpl): AccountDataSynchronizer

    @Binds
    fun bindFavoritesSynchronizer(impl: FavoritesSynchronizerImpl): FavoritesSynchronizer

    /**
     * Binds the real processor here; AuthProcessor.Stub would make every login and logout fail.
     */
    @Binds
    fun bindAuthProcessor(impl: CalbelorAuthProcessor): AuthProcessor
}
