package com.calbelor.core.account.sync.api.synchronizer

import io.reactivex.Completable

/**
 * Keeps the account's settings and the app's profile settings in step.
 */
interface AccountDataSynchronizer {

    fun startSync()

    /**
     * Nothing runs until the Completable is subscribed; startSync returns nothing to wait on.
     */
    fun synchronizeInitialAccountSettings(): Completable
}
