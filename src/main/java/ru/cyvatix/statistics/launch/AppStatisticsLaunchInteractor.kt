/*
 * Collects device, app, preference and subscription facts into one map of user properties and
 * sends it to the analytics trackers. setUpUserProperties first sets the user ID on the caller's
 * thread, then builds the map on the computation scheduler and passes it to AmplitudeTracker. If
 * building fails, the error is only logged. Keys for app-specific settings are prefixed with the
 * build's app name. The installed-app lists come from companion lists checked through
 * DeviceDataProvider.
 */
package ru.cyvatix.statistics.launch

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.core.profile.di.CoreProfileComponent
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.constants.ExternalApplication
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.value.RegionalSettingsRequestState
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

class AppStatisticsLaunchInteractor @Inject constructor(
    private val amplitudeTracker: AmplitudeTracker,
    private val appBuildInfo: AppBuildInfo,
    private val appPreferences: AppPreferences,
    private val deviceDataProvider: DeviceDataProvider,
    private val profileStorage: ProfileStorage,
    private val regionProvider: RegionProvider,
    private val statisticsTracker: StatisticsTracker,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val userIdentificationPrefs: UserIdentificationPrefs
) {

    /**
     * The Disposable returned by subscribeBy is discarded, so nothing can cancel the work once
     * started and it runs to completion on its own.
     */
    @SuppressLint("CheckResult")
    fun setUpUserProperties(context: Context) {
        // This runs synchronously and before the property map is built, so the user ID is set even
        // when preparing the properties later fails.
        val userId = userIdentificationPrefs.getToken()
        statisticsTracker.setUserId(userId)

        // fromCallable defers prepareUserParams until subscription, so its reads run off the
        // caller's thread; any exception from them goes to onError and no properties are sent.
        Single
            .fromCallable { prepareUserParams(context) }
            .subscribeOn(Schedulers.computation())
            .subscribeBy(
                onError = { Timber.w(it) },
                onSuccess = { amplitudeTracker.trackUserProperties(it) }
            )
    }

    /**
     * Values are of mixed types (Boolean, String, lists joined to String) and may be null, hence
     * Any?.
     */
    private fun prepareUserParams(context: Context): Map<String, Any?> {
        return with(context) {
            val resources = resources
            val userId = profileStorage.getUserId()

            // Dark Mode is true only when the night bits equal UI_MODE_NIGHT_YES, so both NIGHT_NO
            // and UNDEFINED give false. An empty profile user ID is sent as null rather than "".
            mapOf(
                "Apps Airlines" to APPS_AIRLINES.installedAppNames(),
                "Build version" to AndroidUtils.getAppVersionCode(this),
                "Currency" to appPreferences.currency.get(),
                "Dark Mode" to (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES),
                "Device System Region" to regionProvider.systemRegion(),
                "Device Type" to if (AndroidUtils.isPhone(this)) "phone" else "tablet",
                "Flights Price Display".withAppPrefix() to if (appPreferences.totalPricePerPassenger.get()) "perpassanger" else "total",
                "Device GeoIP Country" to regionProvider.latestGeoIpRegion(),
                "Host".withAppPrefix() to CoreDefined.getHost(this),
                "Hotels Price Display".withAppPrefix() to if (CoreProfileComponent.get().profilePreferences().totalPricePerNight.get()) "pernight" else "total",
                "Region Requested".withAppPrefix() to (appPreferences.regionalSettingsRequestState.get() == RegionalSettingsRequestState.REQUESTED),
                "Rivals" to APPS_RIVALS.installedAppNames(),
                "Device SIM Country" to regionProvider.simCardRegion(),
                "Store" to appBuildInfo.store,
                "Subscription Direction Count" to subscriptionsDBHandler.getDirectionsCount(),
                "Subscription Ticket Count" to subscriptionsDBHandler.getTicketsCount(),
                "as_token" to userIdentificationPrefs.getToken(),
                "User ID".withAppPrefix() to userId.ifEmpty { null },
                "User Region".withAppPrefix() to Locale.getDefault().country
            )
        }
    }

    /**
     * With appName "X", "Host" becomes "X Host".
     */
    private fun String.withAppPrefix() = "${appBuildInfo.appName} $this"

    /**
     * Keeps the names of installed apps in list order and joins them with commas without spaces;
     * if none is installed the result is an empty string.
     */
    private fun List<ExternalApplication>.installedAppNames() = mapNotNull {
        if (deviceDataProvider.isAppInstalled(it.packageId)) it.appName else null
    }.joinToString(",")

    /**
     * Fixed lists of external apps whose installation is reported under the "Apps Airlines" and
     * "Rivals" properties.
     */
    private companion object {
        val APPS_AIRLINES = listOf(
            ExternalApplication.AEROFLOT,
            ExternalApplication.EMIRATES,
            ExternalApplication.S7
        )
        val APPS_RIVALS = listOf(
            ExternalApplication.VKARMANE
        )
    }
}
