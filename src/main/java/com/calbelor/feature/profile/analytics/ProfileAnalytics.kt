/*
 * Forwards three account actions to the statistics tracker as fixed events: deletion, report
 * request and report download. It has one instance for each feature scope.
 */
package com.calbelor.feature.profile.analytics

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsTracker

import javax.inject.Inject

@FeatureScope
class ProfileAnalytics @Inject constructor(
    private val statisticsTracker: StatisticsTracker
) {

    fun sendAccountDeleteEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountDelete)
    }

    fun sendGdprRequestEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountGdprRequest)
    }

    fun sendGdprDownloadEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountGdprDownload)
    }
}
