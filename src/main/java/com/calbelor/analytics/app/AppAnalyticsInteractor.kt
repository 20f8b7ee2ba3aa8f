/*
 * Gathers analytics attributes from the device, the profile preferences, install attribution and
 * deeplinks, stores them in AppAnalyticsData and AnalyticsPreferences, and reports events through
 * AppAnalytics. trackApplicationInstallIfNeeded handles the attribution map once per install.
 * trackLaunchParams refreshes device and app attributes on each launch and counts sessions.
 * trackFirebaseDynamicLink and both of the others route recognised deeplinks through
 * fillDeeplinkParams, so every deeplink path stores the same fields. observeAnalyticsEvents keeps
 * the preference-backed attributes current after launch by turning later preference changes into
 * events.
 */
package com.calbelor.analytics.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.instantapps.InstantApps
import com.calbelor.analytics.Constants
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.deeplink.LaunchParams
import com.calbelor.di.qualifier.AppVersion
import com.calbelor.di.qualifier.Token
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.round
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.isGoogleServicesAvailable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.text.ParseException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlin.math.pow
import kotlin.math.sqrt
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

@Singleton
class AppAnalyticsInteractor @Inject constructor(
    private val application: Application,
    private val analyticsData: AppAnalyticsData,
    private val analytics: AppAnalytics,
    private val appPreferences: AppPreferences,
    private val profilePreferences: ProfilePreferences,
    private val analyticsPreferences: AnalyticsPreferences,
    private val dynamicLinks: DynamicLinks,
    private val buildInfo: BuildInfo,
    @AppVersion private val appVersion: String,
    @Token private val token: String
) {
    /**
     * Sets the search referrer values each time an instance is created, so they start from "none"
     * and NONE.
     */
    init {
        analyticsData.searchReferrer.set("none")
        analyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.NONE)
    }

    /**
     * skip(1) drops each stream's first emission, so only later changes produce events.
     * trackLaunchParams copies the starting values instead. The analyticsData writes happen inside
     * map, so they take effect only while the merged stream is subscribed.
     */
    fun observeAnalyticsEvents(): Observable<AppAnalyticsEvent> {
        return Observable.merge(listOf(
                profilePreferences.currency.asObservable().skip(1)
                        .map {
                            analyticsData.currency.set(it)
                            AppAnalyticsEvent.PreferenceChangedCurrency
                        },
                profilePreferences.totalPricePerNight.asObservable().skip(1)
                        .map {
                            // totalPrice holds the inverse of totalPricePerNight, the same as on
                            // launch. A per-night value of true is stored as false.
                            analyticsData.totalPrice.setData(!it)
                            AppAnalyticsEvent.PreferenceChangedPriceTotal
                        },
                profilePreferences.unitSystem.asObservable().skip(1)
                        .map {
                            analyticsData.unitSystem.setData(it)
                            AppAnalyticsEvent.PreferenceChangedUnitSystem
                        },
                profilePreferences.showDormitoryRoomsAndSharedBathrooms.asObservable().skip(1)
                        .map {
                            analyticsData.filterSharedBathroom.set(it)
                            AppAnalyticsEvent.PreferenceChangedSharedBathroom
                        }
        ))
    }

    fun trackApplicationInstallIfNeeded(appsflyerData: Map<String, String>): LaunchParams? {
        // The flag is set only at the end of this method, after AppInstalled is sent.
        if (analyticsPreferences.installTracked.get()) return null // should track install only once

        analyticsData.installDate.set(appsflyerData["install_time"] ?: "")
        analyticsData.installType.set(appsflyerData["af_status"] ?: "")
        analyticsData.installMarker.set(appsflyerData["af_sub1"] ?: "")
        // Falls back to agency when media_source is missing or empty. For example, media_source ""
        // with agency "x" gives "x". If both are absent, the value is "".
        analyticsData.installMediaSource.set(
                if (TextUtils.isEmpty(appsflyerData["media_source"])) {
                    appsflyerData["agency"]
                } else {
                    appsflyerData["media_source"]
                } ?: ""
        )
        analyticsData.installCampaign.set(appsflyerData["campaign"] ?: "")
        val deeplink = appsflyerData["af_sub5"]
        // This is true whenever af_sub5 is present, even if that value then fails to parse.
        analyticsData.installDeeplink.set(deeplink != null)
        // A parse failure yields null launch params and no DeepLinkOpened event, but AppInstalled
        // is still sent and the install is still marked as tracked.
        val launchParams = deeplink?.let {
            try {
                parseAppsflyerLink(it).also { params ->
                    fillDeeplinkParams(params)
                    analytics.sendEvent(AppAnalyticsEvent.DeepLinkOpened)
                }
            } catch (e: Exception) {
                null
            }
        }
        analytics.sendEvent(AppAnalyticsEvent.AppInstalled)

        analyticsPreferences.installTracked.set(true)
        return launchParams
    }

    /**
     * Nothing runs until the Completable is subscribed. The work then runs on the subscriber's
     * thread, and that includes the advertising id lookup in getAdid.
     */
    fun trackLaunchParams(activity: Activity, intent: Intent, allowSendDeeplinkOpened: Boolean = true): Completable {
        return Completable
                .fromAction {
                    val launchSource = extractLaunchSource(intent.data)
                    val launchParams = extractLaunchParams(intent.data)
                    // A launch counts as a deeplink only when the intent data has a host and
                    // LaunchParams.fromUri returns a value. When allowSendDeeplinkOpened is false,
                    // the deeplink is neither stored nor reported.
                    if (launchSource == Constants.LaunchSource.DEEPLINK && launchParams != null) {
                        if (allowSendDeeplinkOpened) {
                            fillDeeplinkParams(launchParams)
                            analytics.sendEvent(AppAnalyticsEvent.DeepLinkOpened)
                        }
                    }

                    // This must run before firstLaunch is cleared below, so firstSessionDate is
                    // written only on the first launch.
                    if (analyticsPreferences.firstLaunch.get()) {
                        analyticsPreferences.firstSessionDate.set(LocalDateTime.now(ZoneId.of("UTC")))
                    }

                    analyticsPreferences.appType.setData(buildInfo.appType)

                    analyticsData.appPrefix.setData(buildInfo.appType)
                    // This combines the version with the store name, for example "1.0-store".
                    analyticsData.appVersion.set("$appVersion-${buildInfo.store}")
                    analyticsPreferences.appBuildType.set(
                            if (!InstantApps.isInstantApp(application)) {
                                buildInfo.store
                            } else {
                                "instantapp"
                            }
                    )
                    analyticsData.mobileToken.set(token)
                    analyticsData.deviceType.set(if (AndroidUtils.isDevicePhone(application)) "phone" else "tablet")
                    analyticsData.deviceModel.set(AndroidUtils.deviceModel())
                    analyticsData.deviceScreen.set(deviceScreen())
                    analyticsData.deviceResolution.set(deviceResolution())
                    analyticsData.deviceDensity.set(deviceDensity())
                    analyticsData.deviceAdid.set(getAdid(application))
                    analyticsData.locationRequested.set(analyticsPreferences.locationRequested.get())
                    analyticsData.locationAllowed.set(AndroidUtils.hasLocationPermission(application))
                    analyticsData.notificationsAllowed.set(AndroidUtils.hasNotificationsPermission(application))
                    analyticsData.googlePlayServices.set(application.isGoogleServicesAvailable())

                    analyticsData.currency.set(profilePreferences.currency.get())
                    analyticsData.totalPrice.setData(!profilePreferences.totalPricePerNight.get())
                    analyticsData.unitSystem.setData(profilePreferences.unitSystem.get())
                    analyticsData.filterSharedBathroom.set(profilePreferences.showDormitoryRoomsAndSharedBathrooms.get())

                    analyticsData.screenOrientation.setData(AndroidUtils.isPortrait(activity))
                    analyticsData.splitView.set(AndroidUtils.isInMultiWindowMode(activity))

                    // This is cleared before the app type check, so builds of any app type stop
                    // being treated as a first launch.
                    analyticsPreferences.firstLaunch.set(false)

                    // Session tracking only applies to the Calbelor app type
                    if (buildInfo.appType != BuildInfo.AppType.CALBELOR) return@fromAction

                    // A new session starts when at least LAUNCH_TIME_PERIOD has passed since the
                    // last recorded session start. The start time is updated only here, so
                    // launches inside the hour do not extend the window. For example, if a session
                    // starts at 10:00, a launch at 10:59 adds nothing and a launch at 11:00 starts
                    // a new session.
                    if (System.currentTimeMillis() - analyticsPreferences.sessionStartMillis.get() >= LAUNCH_TIME_PERIOD) {
                        appPreferences.sessionsCount.increment()
                        analytics.sendEvent(AppAnalyticsEvent.SessionStarted)
                        analyticsPreferences.sessionStartMillis.set(System.currentTimeMillis())
                    }
                }
    }

    /**
     * The result emits only for a recognised deeplink. A non-deeplink result and any parse error
     * both become Single.never, so subscribers never receive success or error in those cases.
     */
    fun trackFirebaseDynamicLink(intent: Intent): Single<LaunchParams> {
        return dynamicLinks.parse(intent)
                .flatMap {
                    val launchSource = extractLaunchSource(it)
                    val launchParams = extractLaunchParams(it)
                    if (launchSource == Constants.LaunchSource.DEEPLINK && launchParams != null) {
                        fillDeeplinkParams(launchParams)
                        analytics.sendEvent(AppAnalyticsEvent.DeepLinkOpened)
                        Single.just(launchParams)
                    } else {
                        Single.never()
                    }
                }
                .onErrorResumeNext(Single.never())
    }

    /**
     * A content error is reported only when results change to no results. An empty query, a second
     * empty query, a query with results and another empty query report twice, on the first and the
     * fourth.
     */
    fun trackAutoComplete(query: String, data: AutocompleteResponse) {
        val noResults = data.cities.isEmpty() && data.hotels.isEmpty() && data.pois.isEmpty()
        if (!analyticsData.lastAutoCompleteFailed.get() && noResults) {
            analytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.NoCitiesOrHotels(query)))
        }
        analyticsData.lastAutoCompleteFailed.set(noResults)
    }

    /**
     * Computes the diagonal in inches from pixels divided by dpi on each axis. For example, 1080 x
     * 1920 at 420 dpi gives about 2.571 and 4.571, whose hypotenuse is about 5.245, which round(1)
     * reduces to one decimal.
     */
    private fun deviceScreen(): Float {
        val size = AndroidUtils.deviceScreenSize(application)
        val metrics = application.resources.displayMetrics
        return sqrt((size.x.toDouble() / metrics.xdpi).pow(2) + (size.y.toDouble() / metrics.ydpi).pow(2)).round(1).toFloat()
    }

    private fun deviceResolution(): String {
        val size = AndroidUtils.deviceScreenSize(application)
        return "${size.x} x ${size.y}"
    }

    private fun deviceDensity(): Float {
        val metrics = application.resources.displayMetrics
        return metrics.density.round(1)
    }

    /**
     * marker and hls overwrite the stored preferences only when present, so an earlier deeplink's
     * values survive a link without them.
     */
    private fun fillDeeplinkParams(launchParams: LaunchParams) {
        launchParams.marker?.let(appPreferences.deeplinkMarker::set)
        launchParams.hls?.let(appPreferences.deeplinkHls::set)

        // Blank UTM values are discarded. Source "mail", blank medium and campaign "spring" give
        // "utm_source=mail&utm_campaign=spring". If every value is blank, deeplinkUtmDetails keeps
        // its previous value.
        val utmSource = launchParams.utmSource?.takeIf(CharSequence::isNotBlank)
        val utmMedium = launchParams.utmMedium?.takeIf(CharSequence::isNotBlank)
        val utmCampaign = launchParams.utmCampaign?.takeIf(CharSequence::isNotBlank)

        listOfNotNull(
                utmSource?.let(String::toString)?.let { "utm_source=${launchParams.utmSource}" },
                utmMedium?.let(String::toString)?.let { "utm_medium=${launchParams.utmMedium}" },
                utmCampaign?.let(String::toString)?.let { "utm_campaign=${launchParams.utmCampaign}" }
        )
                .joinToString("&")
                .takeIf(String::isNotBlank)
                ?.let(appPreferences.deeplinkUtmDetails::set)

        // Unlike the preferences above, these analytics fields are always overwritten, with "" for
        // any missing value.
        analyticsData.deeplinkTarget.setData(launchParams)
        analyticsData.deeplinkMarker.set(launchParams.marker ?: "")
        analyticsData.deeplinkUtmSource.set(launchParams.utmSource ?: "")
        analyticsData.deeplinkUtmMedium.set(launchParams.utmMedium ?: "")
        analyticsData.deeplinkUtmCampaign.set(launchParams.utmCampaign ?: "")
        analyticsData.deeplinkUtmContent.set(launchParams.utmContent ?: "")
        analyticsData.deeplinkUrl.set(launchParams.url ?: "")
    }

    fun setSearchSource(source: Constants.SearchStartSource) {
        analyticsData.searchStartSource.setData(source)
    }

    companion object {
        private const val APPSFLYER_DATE_FORMAT = "ddMMyyyy"
        private const val TYPE_HOTEL = "H"
        private const val TYPE_CITY = "L"
        private const val TYPE_IATA = "I"
        /**
         * One hour, which is 3,600,000 ms.
         */
        val LAUNCH_TIME_PERIOD = TimeUnit.HOURS.toMillis(1)

        @JvmStatic
        fun parseAppsflyerLink(link: String): LaunchParams {
            try {
                val params = link.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val formatter = DateTimeFormatter.ofPattern(APPSFLYER_DATE_FORMAT)
                val checkIn = LocalDate.parse(params[2], formatter)!!
                val checkOut = LocalDate.parse(params[3], formatter)!!
                val adults = params[4].toInt()

                return when (val type = params[0]) {
                    TYPE_HOTEL -> LaunchParams.fromHotel(params[1].toInt(), checkIn, checkOut, adults)
                    TYPE_CITY -> LaunchParams.fromCity(params[1].toInt(), checkIn, checkOut, adults)
                    TYPE_IATA -> LaunchParams.fromIata(params[1], checkIn, checkOut, adults)
                    else -> throw ParseException("Unknown type $type", 0)
                }
            } catch (e: Exception) {
                // Any failure is rethrown as ParseException with offset 0 and the original
                // message. This covers a missing field, a bad date, a non-numeric value and the
                // unknown-type case above.
                throw ParseException(e.message, 0)
            }
        }

        private fun getAdid(context: Context): String {
            // Any exception or null id becomes an empty string.
            return runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context)?.id }.getOrNull() ?: ""
        }

        private fun extractLaunchSource(uri: Uri?): Constants.LaunchSource {
            // Any uri with a host counts as a deeplink, and a null uri or one without a host
            // counts as a direct launch.
            return if (uri != null && uri.host != null) {
                Constants.LaunchSource.DEEPLINK
            } else {
                Constants.LaunchSource.DIRECT
            }
        }

        private fun extractLaunchParams(uri: Uri?): LaunchParams? {
            // A null uri gives null. Otherwise the result is whatever LaunchParams.fromUri
            // returns.
            return uri?.let { LaunchParams.fromUri(it) }
        }
    }
}
