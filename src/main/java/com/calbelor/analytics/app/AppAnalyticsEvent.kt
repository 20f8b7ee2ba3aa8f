/*
 * Defines the closed set of app-level analytics events. Events without data are singleton objects,
 * while the permission, API-error and content-error events are data classes carrying a granted
 * flag or the error. Because the class is sealed, a `when` over it can cover every case.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.api.error.ApiRequestError

sealed class AppAnalyticsEvent : AnalyticsEvent() {
    object SessionStarted : AppAnalyticsEvent()
    object AppInstalled : AppAnalyticsEvent()
    object DeepLinkOpened : AppAnalyticsEvent()
    object InstantAppInstallDialogOpened : AppAnalyticsEvent()

    object PreferenceChangedPriceTotal : AppAnalyticsEvent()
    object PreferenceChangedUnitSystem : AppAnalyticsEvent()
    object PreferenceChangedCurrency : AppAnalyticsEvent()
    object PreferenceChangedSharedBathroom : AppAnalyticsEvent()

    /**
     * Reports whether the location permission request was granted; the service variant below
     * carries the same flag for the location service.
     */
    data class PermissionChangedLocationRequested(val granted: Boolean) : AppAnalyticsEvent()
    data class PermissionChangedLocationService(val granted: Boolean) : AppAnalyticsEvent()

    data class OnApiRequestError(val error: ApiRequestError) : AppAnalyticsEvent()
    data class OnContentError(val error: Constants.ContentError) : AppAnalyticsEvent()
}
