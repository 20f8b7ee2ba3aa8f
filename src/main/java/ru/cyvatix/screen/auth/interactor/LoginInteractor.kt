/*
 * Signs a user in with a social token and signs them out, keeping local profile state in step with
 * the server. Login authorizes the token, stores the returned JWT and the user id read from its
 * "sub" claim, asks the tracking service for the integration status and, if needed, sends settings
 * and completes integration, then runs five sync jobs in parallel. Only after all of that
 * completes are the network code and auth status stored; an error before that point logs the
 * profile out. saveNetwork has to run before login so that processingSocialNetwork is set when
 * login finishes.
 */
package ru.cyvatix.screen.auth.interactor

import android.util.Base64
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ru.cyvatix.BusProvider
import ru.cyvatix.api.ApiPathProvider
import ru.cyvatix.api.authorization.entity.AuthResponse
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.mobiletracking.entity.IntegrationResponse
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.otto_events.profile.LoginProcessStartedEvent
import ru.cyvatix.repositories.auth.AuthRepository
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber
import javax.inject.Inject

class LoginInteractor @Inject constructor(
    private val apiPathProvider: ApiPathProvider,
    private val authRepository: AuthRepository,
    private val profileStorage: ProfileStorage,
    private val trackingService: MobileTrackingService,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val subscriptionsInteractor: CommonSubscriptionsInteractor,
    private val searchDataRepository: SearchDataRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val historyRepository: HistoryRepository,
    private val profileInteractor: ProfileInteractor,
    private val socialNetworksLocator: SocialNetworksLocator,
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
    private val loginStatsInteractor: LoginStatsInteractor
) {

    fun login(socialToken: SocialToken): Completable {
        // Posted when login() is called, not when the returned Completable is subscribed, so
        // listeners hear of it even if the chain is never run.
        BusProvider.getInstance().post(LoginProcessStartedEvent())
        return authRepository.authorize(socialToken)
            .doOnSuccess { saveJwtTokenOrThrowError(it) }
            .flatMap { requestIntegrationStatus() }
            .flatMapCompletable { doIntegrationIfNeed(it) }
            .andThen(doAfterLoginWork())
            .doOnError { profileStorage.logout() }
            .doOnComplete {
                // checkNotNull throws if saveNetwork did not set a network before this point.
                profileStorage.socialNetwork = checkNotNull(processingSocialNetwork).code
                // logged in
                profileStorage.authStatus = 0
            }
    }

    /**
     * Local data is cleared only after the server-side subscription update completes; if that
     * update fails, none of these four steps run.
     */
    fun logout(): Completable = subscriptionsInteractor.updateSubscriptionsOnLogout()
        .doOnComplete {
            loginStatsInteractor.onLogout()
            searchDataRepository.clearAllProposalsFavouriteFlags()
            profileStorage.logout()
            historyRepository.clearLocalHistory()
        }

    fun isInternetAvailable(): Boolean = deviceDataProvider.isInternetAvailable

    /**
     * Resolved from the code that login stores on completion.
     */
    val currentSocialNetwork: SocialNetwork
        get() = socialNetworksLocator.getNetworkByCode(profileStorage.socialNetwork)

    val processingSocialNetwork: SocialNetwork?
        get() = authRepository.socialNetwork

    /**
     * The error field is checked before the JWT, so a response with both an error and a token
     * still fails with that error.
     */
    private fun saveJwtTokenOrThrowError(response: AuthResponse) {
        if (!response.error.isNullOrEmpty()) {
            throw IllegalStateException(response.error ?: "Authorization error")
        }
        if (response.jwt.isNullOrEmpty()) {
            throw IllegalStateException("JWT is empty")
        }
        // Both checks above have passed, so jwt is non-empty here.
        profileStorage.saveJwtToken(response.jwt!!)
        saveUserId(response.jwt!!)
    }

    // The user id is the "sub" claim of the JWT payload (second part)
    private fun saveUserId(jwtToken: String) {
        // A token like "aaa.bbb.ccc" yields "bbb"; a token with no separator throws here, which
        // fails the whole login chain.
        val encodedUserData = jwtToken.split(JWT_PARTS_SEPARATOR)[1]

        // JWT parts are base64url without padding, so they are decoded with the URL-safe alphabet.
        val decodedUserData = Base64.decode(encodedUserData, Base64.URL_SAFE)

        // getString throws if the payload has no "sub" key, also failing login.
        val dataJson = JSONObject(String(decodedUserData))
        val userId = dataJson.getString(SUB)
        profileStorage.saveUserId(userId)
    }

    private fun requestIntegrationStatus(): Single<IntegrationResponse> = trackingService.getIntegrationStatus(
        apiPathProvider.applicationPath,
        userIdentificationPrefs.token
    )

    /**
     * "completed" skips straight to the sync step; "waiting" sends settings first and then
     * completes integration; any other status fails login, and the profile is logged out.
     */
    private fun doIntegrationIfNeed(resp: IntegrationResponse): Completable =
        when (resp.status) {
            "completed" -> Completable.complete()
            "waiting" -> profileInteractor.sendSettingsToServer().andThen(completeIntegration())
            else -> Completable.error(IllegalStateException("Unknown integration status $resp"))
        }

    private fun completeIntegration(): Completable = trackingService.completeIntegration(
        apiPathProvider.applicationPath,
        userIdentificationPrefs.token
    )

    private fun doAfterLoginWork(): Completable {
        // merge subscribes to all five jobs at once and completes when the last one completes.
        // Every job turns its own error into completion, so this never fails.
        return Completable.merge(
            setOf(
                syncProfile(),
                syncSettings(),
                syncSubscriptions(),
                syncHistory(),
                syncDocuments()
            )
        )
    }

    /**
     * No subscribeOn here, so this job runs on the thread that subscribes to the merge, unlike the
     * other four.
     */
    private fun syncProfile(): Completable {
        return profileInteractor.updateProfile()
            .onErrorResumeNext { logErrorAndComplete(it) }
    }

    private fun syncSettings(): Completable {
        return profileInteractor.applyServerSettings()
            .onErrorResumeNext { logErrorAndComplete(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun syncSubscriptions(): Completable {
        return subscriptionsInteractor.updateSubscriptionsOnLogin()
            .onErrorResumeNext { logErrorAndComplete(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun syncHistory(): Completable = historyRepository.updateOnLogin()
        .onErrorResumeNext { logErrorAndComplete(it) }
        .subscribeOn(Schedulers.io())

    private fun syncDocuments(): Completable {
        return commonDocumentsInteractor.syncDocumentsWithServer()
            .onErrorResumeNext { logErrorAndComplete(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Used by every sync job so that one failed sync is only logged and does not undo a login that
     * has already stored its JWT.
     */
    private fun logErrorAndComplete(error: Throwable): Completable {
        Timber.e(error)
        return Completable.complete()
    }

    /**
     * The stored network is what processingSocialNetwork returns and what login records as the
     * profile's network code.
     */
    fun saveNetwork(networkKey: String) {
        authRepository.socialNetwork = socialNetworksLocator.getNetworkByCode(networkKey)
    }

    companion object {

        const val JWT_PARTS_SEPARATOR = "."
        const val SUB = "sub"
    }
}
