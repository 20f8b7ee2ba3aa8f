/*
 * Closed set of auth analytics events that AuthAnalytics maps to tracker calls; only LoginError
 * carries data.
 */
package com.calbelor.feature.auth.analytics

import com.calbelor.analytics.AnalyticsEvent

sealed class AuthAnalyticsEvent : AnalyticsEvent() {
    object LoginOpen : AuthAnalyticsEvent()
    object LoginStart : AuthAnalyticsEvent()
    object LoginSuccess : AuthAnalyticsEvent()
    data class LoginError(val error: Throwable) : AuthAnalyticsEvent()
    object Logout : AuthAnalyticsEvent()
}
