/*
 * Coordinates subscription syncing with the server around login, logout and reinitialisation, and
 * keeps the locally saved push id in step with the current Firebase token. Login first reconciles
 * the push id, then actualizes and updates subscriptions. Logout clears server and local state,
 * then refreshes access conditions. Reinitialisation runs only online: it refreshes access
 * conditions, checks access and Google Play services, then either migrates a legacy GCM entry or
 * moves the endpoint to the new token before actualizing. The saved push id in FirebaseRepository
 * is shared state, and it is written only after the server accepts the change or reports the old
 * entry missing.
 */
package ru.cyvatix.screen.subscriptions.interactor

import io.reactivex.Completable
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.http.HttpUtils
import timber.log.Timber

@Singleton
class CommonSubscriptionsInteractor @Inject constructor(
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val firebaseRepository: FirebaseRepository,
    private val firebaseInstanceId: FirebaseInstanceIdInterface,
    private val deviceDataProvider: DeviceDataProvider
) {

    /**
     * The push id and token are read when this method is called, not when the Completable is
     * subscribed; each andThen step starts only after the previous one completes, and an error
     * stops the chain.
     */
    fun updateSubscriptionsOnLogin(): Completable =
        updateNotificationEndpointAddressIfNeeded()
            .andThen(commonSubscriptionsRepository.actualize())
            .andThen(commonSubscriptionsRepository.updateSubscriptions())

    /**
     * Steps run strictly in this order, so access conditions are refreshed only after both local
     * and flexible subscriptions are cleared.
     */
    fun updateSubscriptionsOnLogout(): Completable =
        commonSubscriptionsRepository.logOut()
            .andThen(commonSubscriptionsRepository.cleanLocalSubscriptions())
            .andThen(commonSubscriptionsRepository.cleanFlexibleSubscriptions())
            .andThen(commonSubscriptionsRepository.updateAccessConditions())

    /**
     * Offline, it completes at once without touching access conditions or subscriptions.
     */
    fun reinitSubscriptions(): Completable {
        return if (deviceDataProvider.isInternetAvailable) {
            commonSubscriptionsRepository.updateAccessConditions().andThen(updateSubscriptions())
        } else {
            Completable.complete()
        }
    }

    /**
     * Both 200 and 404 count as the GCM entry being gone: the Firebase token is saved and the GCM
     * id removed. Any other code leaves both stored values unchanged. With no Firebase token, no
     * request is made.
     */
    private fun migrateFromGcmToFirebase(): Completable {
        val firebasePushId = firebaseInstanceId.token()
        val oldGcmId = HttpUtils.getUrlSafe(firebaseRepository.gcmPushId)
        return if (firebasePushId != null) {
            commonSubscriptionsRepository.deleteGcmEndpoint(oldGcmId)
                .doOnSuccess { response ->
                    if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        Timber.tag(TAG).d("gcm entry was deleted ")
                        storePushId(firebasePushId)
                        firebaseRepository.removeGcmPushId()
                    } else {
                        Timber.tag(TAG).d("gcm entry was not deleted ")
                    }
                }
                .ignoreElement()
        } else {
            Completable.complete()
        }
    }

    private fun storePushId(firebasePushId: String) =
        firebaseRepository.savePushId(firebasePushId)

    /**
     * If the token is null or equals the saved id, nothing happens. If nothing was saved yet, the
     * token is only stored locally. Otherwise the server moves the endpoint; for example, saved
     * "a" and token "b" ends with "b" saved only if the call completes, so a failure keeps "a" for
     * the next attempt.
     */
    private fun updateNotificationEndpointAddressIfNeeded(): Completable {
        val savedPushId = firebaseRepository.getSavedPushId()
        val newFirebasePushId = firebaseInstanceId.token()
        return if (newFirebasePushId != null && savedPushId != newFirebasePushId) {
            if (savedPushId.isEmpty()) {
                Completable.fromAction { storePushId(newFirebasePushId) }
            } else {
                commonSubscriptionsRepository.updateNotificationEndpointAddress(
                    savedPushId,
                    newFirebasePushId
                )
                    .onErrorResumeNext(::handleUpdateDeviceIdError)
                    .doOnComplete {
                        storePushId(newFirebasePushId)
                    }
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * A 404 is swallowed, so the new id is still saved; every other error propagates and fails the
     * calling chain.
     */
    private fun handleUpdateDeviceIdError(error: Throwable): Completable {
        Timber.tag(TAG).e(error, "handleUpdateDeviceIdError error")
        return if (error is HttpException
            && error.code() == HttpURLConnection.HTTP_NOT_FOUND
        ) {
            Completable.complete()
        } else {
            Completable.error(error)
        }
    }

    /**
     * Because the checks and warnings run when this is called, a skipped case logs immediately and
     * returns an already-complete Completable.
     */
    private fun updateSubscriptions(): Completable {
        return when {
            !commonSubscriptionsRepository.haveAccessToSubscriptions() ->
                Completable.complete().also {
                    Timber.w("Subscription service unavailable for non-logged users")
                }
            !deviceDataProvider.googlePlayServicesAvailable() ->
                Completable.complete().also {
                    Timber.w("Google play services not available")
                }
            else -> actualizeFirebaseWithSubscriptions()
                .andThen(commonSubscriptionsRepository.updateSubscriptions())
        }
    }

    /**
     * Exactly one push-id path runs per call, chosen when this method is called: the GCM migration
     * or the endpoint update, never both.
     */
    private fun actualizeFirebaseWithSubscriptions(): Completable {
        val pushIdUpdate = if (firebaseRepository.shouldMigrateGcm()) {
            Timber.tag(TAG).d("updatePushId : gcmDeviceId is not empty, migrating")
            migrateFromGcmToFirebase()
        } else {
            updateNotificationEndpointAddressIfNeeded()
        }
        return pushIdUpdate.andThen(commonSubscriptionsRepository.actualize())
    }

    companion object {
        private const val TAG = "SubscriptionsInteractor"
    }
}
