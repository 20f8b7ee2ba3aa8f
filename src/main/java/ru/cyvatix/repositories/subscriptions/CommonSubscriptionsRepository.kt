/*
 * Keeps subscription data in step between the remote subscriptions service, the local subscription
 * stores and preferences. Most methods return Rx Completables or Singles that do nothing until the
 * caller subscribes; sendOpenPushEvent instead subscribes itself on the io scheduler. Requests are
 * signed with the device token from DeviceDataProvider, and subscriber parameters are built from
 * the marker, host, server-supported locale, Firebase instance token and the lowercased selected
 * currency. updateSubscriptions overwrites the local subscription and flexible-subscription stores
 * with the server response, while updateAccessConditions caches the user-required flag that
 * haveAccessToSubscriptions reads.
 */
package ru.cyvatix.repositories.subscriptions

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Response
import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.params.ActualizeParams
import ru.cyvatix.api.subscriptions.params.DeviceIdUpdateParams
import ru.cyvatix.api.subscriptions.params.NotificationSettingsUpdateParams
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.SubscriberParams
import ru.cyvatix.api.subscriptions.params.TokenUpdateParams
import ru.cyvatix.api.subscriptions.params.events.SubscriberMeta
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.firebase.objects.SubscriptionNotificationBody
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.utils.http.HttpUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

open class CommonSubscriptionsRepository(
    private val appPreferences: AppPreferences,
    private val deviceDataProvider: DeviceDataProvider,
    private val firebaseInstanceId: FirebaseInstanceIdInterface,
    private val notificationsService: NotificationsService,
    private val profileStorage: ProfileStorage,
    private val searchDataRepository: SearchDataRepository,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val subscriptionsPrefs: SubscriptionsPreferences,
    private val subscriptionsService: SubscriptionsService,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val flexibleSubscriptionsDao: FlexibleSubscriptionsDao
) {

    /**
     * Start time in millis of the last access-conditions request. A value of 0 makes the next
     * updateAccessConditions call query the server. It lives only in memory, so each new instance
     * starts at 0.
     */
    private var lastActualizedTime: Long = 0L

    open fun subscriptionsNotSynchronizedWithServer(error: Throwable): Boolean {
        // HTTP 409 Conflict marks local and server subscriptions as out of sync; any other HTTP
        // code or non-HTTP error returns false.
        return error is HttpException && error.code() == 409
    }

    open fun updateNotificationEndpointAddress(oldDeviceId: String, newDeviceId: String): Completable {
        val authToken = deviceDataProvider.token
        return subscriptionsService.updateDeviceId(authToken, DeviceIdUpdateParams(authToken, oldDeviceId, newDeviceId))
    }

    open fun deleteGcmEndpoint(gcmDeviceId: String): Single<Response<Void>> {
        val authToken = deviceDataProvider.token
        return subscriptionsService.deleteNotificationEndpoint(authToken, gcmDeviceId, SignatureParams(authToken))
    }

    open fun actualize(): Completable {
        return subscriptionsService.actualize(deviceDataProvider.token, createActualizeParams())
    }

    open fun updateAccessConditions(): Completable {
        // Allows one request per day. With lastActualizedTime at 0 the check passes; after a
        // request at time T, calls before T+86,400,000 ms complete at once without a network call.
        // The timestamp is set when the Completable is built, not when it is subscribed, and an
        // error resets it to 0 so the next call retries.
        return if (lastActualizedTime + TimeUnit.DAYS.toMillis(1) < System.currentTimeMillis()) {
            lastActualizedTime = System.currentTimeMillis()
            subscriptionsService
                .accessConditions(deviceDataProvider.token)
                .doOnSuccess { accessConditions -> subscriptionsPrefs.setUserRequired(accessConditions.userRequired) }
                .doOnError { lastActualizedTime = 0 }
                .ignoreElement()
        } else {
            Completable.complete()
        }
    }

    open fun updateToken(sourceToken: String): Completable {
        // The passed sourceToken, not deviceDataProvider.token, is used both as the auth argument
        // and inside the subscriber params.
        return subscriptionsService.updateToken(sourceToken, createTokenUpdateParams(sourceToken))
    }

    open fun updateSubscriptionSettings(pushId: String): Completable {
        // Without Google Play services the update is skipped and reports success rather than an
        // error.
        if (!deviceDataProvider.googlePlayServicesAvailable()) {
            return Completable.complete()
        }
        val urlSafePushId = HttpUtils.getUrlSafe(pushId)
        val authToken = deviceDataProvider.token
        // The currency is sent here as stored, while the token-update and actualize params
        // lowercase it.
        val params = NotificationSettingsUpdateParams(authToken, appPreferences.currency.get())
        return subscriptionsService.updateSubscriptionsLocaleAndCurrencyCode(authToken, urlSafePushId, params)
    }

    /**
     * Fire-and-forget: this removes the last stored notification group for the direction and sends
     * one open event per server push id. If nothing is stored, the empty Maybe becomes an empty
     * list, so the call completes without any requests. Any error, including a failed event, ends
     * the chain and is only logged.
     */
    open fun sendOpenPushEvent(directionId: String) {
        Maybe
            .fromCallable { subscriptionsDBHandler.getAndRemoveLastDirectionNotification(directionId) }
            .map { directionNotificationGroup -> directionNotificationGroup.getNotifications().map(SubscriptionNotificationBody::serverPushId) }
            .switchIfEmpty(Single.just(listOf()))
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMapCompletable { notificationsService.sendOpenPushEvent(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {},
                { Timber.e(it) }
            )
    }

    open fun updateSubscriptions(): Completable {
        return subscriptionsService
            .getSubscriptions(deviceDataProvider.token, deviceDataProvider.host, getSelectedCurrency())
            .doOnSuccess {
                // Steps run in order on the thread that emits the response. The flexible table is
                // cleared before it is refilled so that stale entries cannot remain. If a step
                // throws, the Completable errors, and data already written stays in place.
                subscriptionsDBHandler.updateAllSubscriptions(it)

                searchDataRepository.markSubscribedProposals(it)
                flexibleSubscriptionsDao.removeAll()
                flexibleSubscriptionsDao.addAll(
                    it
                        .flexibleSubscriptions
                        .map { subscription -> FlexibleSubscriptionDatabaseModel.fromApiModel(subscription) }
                )
            }
            .doOnError { Timber.e("update subscriptions error :$it") }
            .ignoreElement()
    }

    open fun cleanLocalSubscriptions(): Completable {
        // Clears only the main subscription store; flexible subscriptions are removed separately
        // through cleanFlexibleSubscriptions.
        return subscriptionsDBHandler.deleteAllSubscriptions()
    }

    open fun haveAccessToSubscriptions(): Boolean {
        // Access is granted when the user is logged in, or when the last stored access conditions
        // do not require a user.
        return profileStorage.isLoggedIn || !subscriptionsPrefs.isUserRequired()
    }

    open fun logOut(): Completable = subscriptionsService.logOut(deviceDataProvider.token)

    /**
     * The removal is deferred and runs only when the Completable is subscribed, not when this
     * method is called.
     */
    fun cleanFlexibleSubscriptions(): Completable =
        Completable.fromAction { flexibleSubscriptionsDao.removeAll() }

    private fun createTokenUpdateParams(sourceToken: String): TokenUpdateParams {
        return TokenUpdateParams(
            TokenUpdateParams.SubscriberParams(
                sourceToken,
                marker = deviceDataProvider.marker,
                deviceId = deviceId(),
                currencyCode = getSelectedCurrency().toLowerCase(),
                locale = LocaleUtil.getServerSupportedLocale(),
                host = deviceDataProvider.host
            )
        )
    }

    /**
     * The Firebase instance token serves as the deviceId in subscriber params.
     */
    private fun deviceId() = firebaseInstanceId.token()

    private fun createActualizeParams(): ActualizeParams {
        return ActualizeParams(createSubscriberParams(), deviceDataProvider.token)
    }

    private fun createSubscriberParams(): SubscriberParams {
        return SubscriberParams(
            marker = deviceDataProvider.marker,
            host = deviceDataProvider.host,
            locale = LocaleUtil.getServerSupportedLocale(),
            deviceId = deviceId(),
            currency = getSelectedCurrency().toLowerCase(),
            meta = SubscriberMeta()
        )
    }

    private fun getSelectedCurrency() = appPreferences.currency.get()
}
