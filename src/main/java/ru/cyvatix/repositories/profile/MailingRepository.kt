/*
 * Sends the device's push registration to the mailing service at most once a day. actualize
 * returns an already completed Completable while less than 24 hours have passed since the stored
 * timestamp. Otherwise it records the current time and builds the request from the push token, the
 * server locale, the current currency, the host and the OS version.
 */
package ru.cyvatix.repositories.profile

import android.os.Build
import io.reactivex.Completable
import ru.cyvatix.api.mailing.MailingService
import ru.cyvatix.api.mailing.request.ActualizeRequestBody
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.source.DeviceDataProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MailingRepository @Inject constructor(
    private val appPreferences: AppPreferences,
    private val currenciesRepository: CurrenciesRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val firebaseInstanceId: FirebaseInstanceIdInterface,
    private val mailingService: MailingService
) {

    fun actualize(): Completable {
        if (System.currentTimeMillis() - appPreferences.lastMailingActualizationTimeMillis.get() < TimeUnit.DAYS.toMillis(1)) {
            return Completable.complete()
        }
        // The stamp is written before the token lookup and the request, so a missing token or a
        // request that later fails still holds off the next attempt for a day.
        appPreferences.lastMailingActualizationTimeMillis.set(System.currentTimeMillis())

        val userId = deviceDataProvider.token
        // Without a push token there is nothing to send, so the returned Completable completes
        // right away.
        val registrationToken = firebaseInstanceId.token() ?: return Completable.complete()
        val locale = LocaleUtil.getServerSupportedLocale()
        val currencyCode = currenciesRepository.getCurrentCurrencyCode()
        val host = deviceDataProvider.host
        val meta = ActualizeRequestBody.Meta(osType = "android", osVersion = Build.VERSION.RELEASE)
        return mailingService.actualize(userId, ActualizeRequestBody(registrationToken, "firebase", locale, currencyCode, host, meta))
    }

}
