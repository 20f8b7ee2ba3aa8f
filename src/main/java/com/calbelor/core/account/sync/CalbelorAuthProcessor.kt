/*
 * Handles login and logout for the account. processLogin stores the JWT, then runs the profile
 * fetch and the initial favorites and account-settings syncs concurrently. The profile fetch
 * writes an Authorized auth state holding the account info and the social network code.
 * processLogout clears both the JWT and the auth state when it is subscribed.
 */
package com.calbelor.core.account.sync

import com.calbelor.api.AccountApi
import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AuthState
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CalbelorAuthProcessor @Inject constructor(
    private val accountApi: AccountApi,
    private val accountDataSynchronizer: AccountDataSynchronizer,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : AuthProcessor {

    override fun processLogin(
        networkCode: String,
        jwt: String
    ): Completable {
        // The JWT is stored as soon as processLogin is called, before subscription, so it stays
        // set even if the returned Completable is never subscribed or fails.
        profilePreferences.authJwt.set(jwt)
        // The merged Completable completes after all three sources complete. Per RxJava merge
        // semantics, the first error terminates it.
        return Completable.merge(
            listOf(
                syncProfile(networkCode),
                favoritesSynchronizer.synchronizeInitialFavorites(),
                accountDataSynchronizer.synchronizeInitialAccountSettings()
            )
        )
    }

    override fun processLogout(networkCode: String): Completable {
        // Unlike the login write, these removals run only when the Completable is subscribed, on
        // the subscribing thread.
        return Completable.create { emitter ->
            profilePreferences.authJwt.remove()
            profilePreferences.authState.remove()
            emitter.onComplete()
        }
    }

    /**
     * The account info request is subscribed on the io scheduler, and the auth state is written
     * only after the info arrives.
     */
    private fun syncProfile(networkCode: String): Completable = accountApi
        .accountInfo()
        .flatMapCompletable { accountInfo -> Completable.fromCallable { initAuthStatePreference(accountInfo, networkCode) } }
        .subscribeOn(rxSchedulers.io())

    private fun initAuthStatePreference(
        accountInfo: AccountInfo,
        networkCode: String
    ) {
        profilePreferences.authState.set(
            AuthState.Authorized(
                accountInfo = accountInfo,
                socialNetworkCode = networkCode
            )
        )
    }
}
