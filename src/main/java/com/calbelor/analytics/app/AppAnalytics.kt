/*
 * Turns app-level analytics events into calls on two sinks: a statistics tracker that receives
 * named events with parameters, and an Amplitude tracker that receives user properties and
 * counters. sendEvent routes each event type to a private sender. Each sender reads current values
 * from AppAnalyticsData and AnalyticsPreferences at send time, builds a String-keyed map, and for
 * the statistics tracker wraps every key in StatisticsParam.CustomParam. Many user-property names
 * pass through withAppPrefix, and several maps drop empty strings before sending.
 */
package com.calbelor.analytics.app

import android.app.Application
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.Constants
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.error.ApiRequestError
import com.ixdelia.utils.AppsOnDevice
import com.ixdelia.utils.BuildInfo
import java.security.InvalidParameterException

/**
 * Keeps no mutable state of its own, so calls can come in any order. Every value comes from the
 * injected holders through get() at the moment an event is sent.
 */
class AppAnalytics(
    private val application: Application,
    private val buildInfo: BuildInfo,
    private val analyticsData: AppAnalyticsData,
    private val preferences: AnalyticsPreferences,
    private val amplitude: AmplitudeTracker,
    private val statisticsTracker: StatisticsTracker
) : Analytics {

    /**
     * This is a when statement with no else branch, so an AnalyticsEvent of a type not listed here
     * is ignored without any effect. The last three types share one branch and are told apart
     * again inside sendUserParamChangedEvent.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is AppAnalyticsEvent.SessionStarted -> sendSessionStartedEvent()
            is AppAnalyticsEvent.AppInstalled -> sendAppInstalledEvent()
            is AppAnalyticsEvent.DeepLinkOpened -> sendDeepLinkOpenedEvent()
            is AppAnalyticsEvent.OnApiRequestError -> sendApiRequestErrorEvent(event.error)
            is AppAnalyticsEvent.InstantAppInstallDialogOpened -> sendInstantAppInstallDialogOpenedEvent()
            is AppAnalyticsEvent.OnContentError -> sendContentErrorEvent(event.error)
            is AppAnalyticsEvent.PreferenceChangedCurrency -> sendChangedCurrencyEvent()
            is AppAnalyticsEvent.PreferenceChangedUnitSystem -> sendUnitSystemChangedEvent()
            is AppAnalyticsEvent.PreferenceChangedPriceTotal -> sendPricePerNightChangedEvent()
            is AppAnalyticsEvent.PreferenceChangedSharedBathroom,
            is AppAnalyticsEvent.PermissionChangedLocationRequested,
            is AppAnalyticsEvent.PermissionChangedLocationService -> sendUserParamChangedEvent(event)
        }
    }

    /**
     * Sends only a statistics event; no Amplitude property changes.
     */
    private fun sendInstantAppInstallDialogOpenedEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.InstantAppInstallClick)
    }

    /**
     * The prefixed "Currency" key is the same one sent at session start, so this overwrites that
     * user property with the new value.
     */
    private fun sendChangedCurrencyEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.ProfileCurrencyChange)
        amplitude.trackUserProperties(mapOf(withAppPrefix("Currency") to analyticsData.currency.get()))
    }

    /**
     * Sends only the statistics event. The unit system reaches Amplitude only as part of the
     * session-start user properties.
     */
    private fun sendUnitSystemChangedEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.ProfileMeasuresChange)
    }

    private fun sendPricePerNightChangedEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.ProfileHotelsPriceDisplayChange)
        amplitude.trackUserProperties(mapOf("Hotels Price Display" to analyticsData.totalPrice.get()))
    }

    /**
     * Callers must pass one of the three types routed here by sendEvent; any other event reaches
     * the else branch and throws InvalidParameterException.
     */
    private fun sendUserParamChangedEvent(event: AnalyticsEvent) {
        // The shared-bathroom value is read from analyticsData. The two permission events carry
        // their own granted flag.
        val eventParam = when (event) {
            is AppAnalyticsEvent.PreferenceChangedSharedBathroom -> withAppPrefix("Hotels Dormitories") to analyticsData.filterSharedBathroom.get()
            is AppAnalyticsEvent.PermissionChangedLocationRequested -> withAppPrefix("Location Requested") to event.granted
            is AppAnalyticsEvent.PermissionChangedLocationService -> withAppPrefix("Location Allowed") to event.granted
            else -> throw InvalidParameterException()
        }
        // A single-entry map, for example "Location Allowed" to true when no app prefix is set.
        amplitude.trackUserProperties(mapOf(eventParam))
    }

    /**
     * Increments the session counter, and also the instant counter for instant builds. It then
     * sends the statistics event with orientation and split-view params, and last replaces the
     * full set of user properties.
     */
    private fun sendSessionStartedEvent() {
        amplitude.incrementUserProperty("Hotels Sessions")
        if (buildInfo.isInstant) {
            amplitude.incrementUserProperty("Hotels Instant Sessions")
        }

        // mapKeys only rewraps keys: "Orientation" becomes CustomParam("Orientation") and keeps
        // its value.
        val statisticsParams: Map<StatisticsParam, Any> = prepareAmplitudeSessionStartedParams()
            .mapKeys { StatisticsParam.CustomParam(it.key) }

        statisticsTracker.trackEvent(StatisticsEvent.HotelsSession, statisticsParams)
        amplitude.trackUserProperties(prepareAmplitudeSessionStartedUserParams())
    }

    /**
     * Install attribution values are sent unfiltered, so empty strings and nulls from
     * analyticsData reach Amplitude as they are.
     */
    private fun sendAppInstalledEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.Install)
        amplitude.trackUserProperties(prepareAmplitudeAppInstalledUserParams())
    }

    private fun sendDeepLinkOpenedEvent() {
        // Deep-link fields that are empty strings are filtered out before wrapping, so only the
        // UTM and link parts that are present are sent.
        val statisticsParams: Map<StatisticsParam, Any> = prepareAmplitudeDeeplinkOpenedParams()
            .mapKeys { StatisticsParam.CustomParam(it.key) }
        statisticsTracker.trackEvent(StatisticsEvent.DeeplinkOpen, statisticsParams)
    }

    private fun sendContentErrorEvent(error: Constants.ContentError) {
        // Map plus pair returns a new map with "Error Type" added. For NoResults the result is
        // {"Error Referrer": "no-results", "Error Type": "HotelsContent"}.
        val command = prepareContentErrorParams(error) +
                ("Error Type" to "HotelsContent")
        val statisticsParams: Map<StatisticsParam, Any> = command.mapKeys { StatisticsParam.CustomParam(it.key) }
        statisticsTracker.trackEvent(StatisticsEvent.ErrorGeneral, statisticsParams)
    }

    private fun sendApiRequestErrorEvent(error: ApiRequestError) {
        // Network failures and HTTP failures each raise their own Amplitude counter and statistics
        // event. Conversion and unexpected failures both go to ErrorGeneral and are told apart
        // only by the "Error Type" value.
        when (error.kind) {
            ApiRequestError.Kind.NETWORK -> {
                amplitude.incrementUserProperty("Hotels Connection Errors")
                val statisticsParams: Map<StatisticsParam, Any> = prepareConnectionErrorParams(error)
                    .mapKeys { StatisticsParam.CustomParam(it.key) }
                statisticsTracker.trackEvent(StatisticsEvent.ErrorConnection, statisticsParams)
            }
            ApiRequestError.Kind.HTTP_UNAUTHORIZED,
            ApiRequestError.Kind.HTTP_UNAVAILABLE_FOR_LEGAL_REASONS,
            ApiRequestError.Kind.HTTP_GENERAL -> {
                amplitude.incrementUserProperty("Hotels Server Errors")
                val statisticsParams: Map<StatisticsParam, Any> = prepareConnectionErrorParams(error)
                    .mapKeys { StatisticsParam.CustomParam(it.key) }
                statisticsTracker.trackEvent(StatisticsEvent.ErrorServerHotels, statisticsParams)
            }
            ApiRequestError.Kind.CONVERSION -> {
                // Parsing errors send just the request path plus "HotelsParsing"; they leave out
                // the code, headers and connection type.
                val command = prepareErrorParsingParams(error) +
                        ("Error Type" to "HotelsParsing")
                val statisticsParams: Map<StatisticsParam, Any> = command.mapKeys { StatisticsParam.CustomParam(it.key) }
                statisticsTracker.trackEvent(StatisticsEvent.ErrorGeneral, statisticsParams)
            }
            ApiRequestError.Kind.UNEXPECTED -> {
                // Unlike the other ErrorGeneral cases, this reuses the full connection parameters
                // and tags them "Unknown".
                val command = prepareConnectionErrorParams(error) +
                        ("Error Type" to "Unknown")
                val statisticsParams: Map<StatisticsParam, Any> = command.mapKeys { StatisticsParam.CustomParam(it.key) }
                statisticsTracker.trackEvent(StatisticsEvent.ErrorGeneral, statisticsParams)
            }
        }
    }

    /**
     * Plain keys with no app prefix, sent as statistics params with the session event.
     */
    private fun prepareAmplitudeSessionStartedParams(): Map<String, Any> =
        mapOf(
            "Orientation" to analyticsData.screenOrientation.get(),
            "SplitView" to analyticsData.splitView.get()
        )

    /**
     * Null values stay in the map, because filterValues drops only empty Strings; Booleans and
     * Ints always pass. The "Hotels Cohort" entry formats the first-session date with a second
     * pattern and calls toInt on it. That pattern must yield only digits within Int range, or the
     * NumberFormatException escapes from sendEvent. For "Rivals", installed competitor packages
     * are joined with commas; with none installed the empty string is dropped.
     */
    private fun prepareAmplitudeSessionStartedUserParams(): Map<String, Any?> =
        mapOf(
            withAppPrefix("Hotels Token") to analyticsData.mobileToken.get(),
            withAppPrefix("Version") to analyticsData.appVersion.get(),
            withAppPrefix("Hotels First Session") to preferences.firstSessionDate.get().format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
            withAppPrefix("Hotels Cohort") to preferences.firstSessionDate.get().format(AmplitudeTracker.REPRESENTABLE_INT_AMPLITUDE_DATE_FORMAT).toInt(),
            withAppPrefix("Hotels Favorites") to analyticsData.favorites.get(),
            "Device Type" to analyticsData.deviceType.get(),
            "Device Model" to analyticsData.deviceModel.get(),
            "Device ADID" to analyticsData.deviceAdid.get(),
            "Device Android Screen" to analyticsData.deviceScreen.get(),
            "Device Android Resolution" to analyticsData.deviceResolution.get(),
            "Device Android Density" to analyticsData.deviceDensity.get(),
            "Google Play Services" to analyticsData.googlePlayServices.get(),
            withAppPrefix("Currency") to analyticsData.currency.get(),
            withAppPrefix("Hotels Price Display") to analyticsData.totalPrice.get(),
            withAppPrefix("Hotels Android Measures") to analyticsData.unitSystem.get(),
            withAppPrefix("Hotels Dormitories") to analyticsData.filterSharedBathroom.get(),
            withAppPrefix("Location Requested") to analyticsData.locationRequested.get(),
            withAppPrefix("Location Allowed") to analyticsData.locationAllowed.get(),
            withAppPrefix("Notifications Requested") to false, // hotels are always false
            withAppPrefix("Notifications Allowed") to false, // hotels are always false
            "Cyvatix" to AppsOnDevice.isInstalled(application, "ru.cyvatix"),
            "Ixdelia" to AppsOnDevice.isInstalled(application, "com.ixdelia"),
            "Calbelor" to AppsOnDevice.isInstalled(application, "com.calbelor"),
            withAppPrefix("Rivals") to Constants.COMPETITORS
                .filter { AppsOnDevice.isInstalled(application, it) }
                .joinToString(",")
        ).filterValues { it !is String || it.isNotEmpty() }

    /**
     * Every install key goes through withAppPrefix. No filtering is applied, unlike the session
     * and deep-link maps.
     */
    private fun prepareAmplitudeAppInstalledUserParams(): Map<String, Any?> =
        mapOf(
            withAppPrefix("Install Date") to analyticsData.installDate.get(),
            withAppPrefix("Install Type") to analyticsData.installType.get(),
            withAppPrefix("Install Marker") to analyticsData.installMarker.get(),
            withAppPrefix("Install Media Source") to analyticsData.installMediaSource.get(),
            withAppPrefix("Install Campaign") to analyticsData.installCampaign.get(),
            withAppPrefix("Install Deeplink") to analyticsData.installDeeplink.get()
        )

    private fun prepareAmplitudeDeeplinkOpenedParams(): Map<String, String> =
        mapOf(
            "Deeplink Target" to analyticsData.deeplinkTarget.get(),
            "Deeplink Marker" to analyticsData.deeplinkMarker.get(),
            "Deeplink UTM Source" to analyticsData.deeplinkUtmSource.get(),
            "Deeplink UTM Medium" to analyticsData.deeplinkUtmMedium.get(),
            "Deeplink UTM Campaign" to analyticsData.deeplinkUtmCampaign.get(),
            "Deeplink UTM Content" to analyticsData.deeplinkUtmContent.get(),
            "Deeplink URL" to analyticsData.deeplinkUrl.get()
        ).filterValues { it.isNotEmpty() }

    /**
     * Only the URL's encoded path is sent, without scheme or host.
     */
    private fun prepareErrorParsingParams(error: ApiRequestError): Map<String, String> =
        mapOf(
            "Error Referrer" to error.url.encodedPath
        )

    /**
     * Missing code or headers become "" so the filter below drops them instead of sending empty
     * values; non-String values pass through whatever they hold.
     */
    private fun prepareConnectionErrorParams(error: ApiRequestError): Map<String, Any> =
    // empty string values are dropped
        mapOf(
            "Error Code" to (error.code ?: ""),
            "Server Headers" to (error.headers ?: ""),
            "Error Referrer" to error.url.encodedPath,
            "Connection Type" to Connectivity.getNetwork(application),
            "URL" to "${error.url.scheme}://${error.url.host}${error.url.encodedPath}"
        ).filterValues { it !is String || it.isNotEmpty() }

    /**
     * A mutable map is built so that also can add the search query, only for NoCitiesOrHotels.
     * That query is not filtered, so an empty query is still sent.
     */
    private fun prepareContentErrorParams(error: Constants.ContentError): Map<String, String> =
        mutableMapOf(
            "Error Referrer" to error.toAmplitudeValue()
        ).also {
            // The is check smart-casts error, which makes query reachable.
            if (error is Constants.ContentError.NoCitiesOrHotels) {
                it["Error Autocomplite"] = error.query
            }
        }

    /**
     * When the prefix is set, it is joined to the name with one space: prefix "X" turns "Currency"
     * into "X Currency". When the prefix is unset, the bare name is used.
     */
    private fun withAppPrefix(name: String): String = if (analyticsData.appPrefix.isSet) {
        "${analyticsData.appPrefix.get()} $name"
    } else {
        name
    }

    private companion object {
        /**
         * This is a when expression with no else, so ContentError has to be sealed over exactly
         * these four subtypes. Adding a subtype will not compile until it gets a string here.
         */
        fun Constants.ContentError.toAmplitudeValue(): String =
            when (this) {
                is Constants.ContentError.NoCitiesOrHotels -> "no-cities-or-hotels"
                is Constants.ContentError.NoResults -> "no-results"
                is Constants.ContentError.Days30 -> "30-days"
                is Constants.ContentError.ToughFilters -> "tough-filters"
            }
    }

}
