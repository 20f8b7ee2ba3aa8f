/*
 * Turns auth analytics events into statistics tracker calls, with one tracked event per event
 * type. sendEvent dispatches on the event's concrete class to a private sender. Each sender
 * forwards a fixed StatisticsEvent to the injected tracker, and only the login error also attaches
 * parameters.
 */
package com.calbelor.feature.auth.analytics

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import javax.inject.Inject

@FeatureScope
class AuthAnalytics @Inject constructor(
    private val statisticsTracker: StatisticsTracker
) : Analytics {

    /**
     * Events that are not AuthAnalyticsEvent subclasses match no branch and are dropped without
     * being tracked.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is AuthAnalyticsEvent.LoginOpen -> sendLoginOpen()
            is AuthAnalyticsEvent.LoginStart -> sendLoginStart()
            is AuthAnalyticsEvent.LoginSuccess -> sendLoginSuccessEvent()
            is AuthAnalyticsEvent.LoginError -> sendLoginErrorEvent(event.error)
            is AuthAnalyticsEvent.Logout -> sendLogoutEvent()
        }
    }

    private fun sendLoginOpen() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountLoginOpen)
    }

    private fun sendLoginStart() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountLoginStart)
    }

    private fun sendLoginSuccessEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.Login)
    }

    /**
     * Both values are sent as custom parameters; the message is sent empty when the throwable has
     * none.
     */
    private fun sendLoginErrorEvent(error: Throwable) {
        // The string keys are wrapped as custom params, so an IOException with a null message
        // yields the name "IOException" and an empty message.
        statisticsTracker.trackEvent(
            StatisticsEvent.ErrorLogin,
            mapOf(
                "Exception name" to error.javaClass.simpleName,
                "Exception message" to error.message.orEmpty()
            ).mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendLogoutEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountLogout)
    }
}
