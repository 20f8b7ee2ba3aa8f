/*
 * Translates rate-us analytics events into statistics tracker calls. sendEvent matches the event
 * type and forwards a rate-dialog-opened event as StatisticsEvent.RateUs.
 */
package com.calbelor.rateus.analytics

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import javax.inject.Inject

@FeatureScope
class RateUsAnalytics @Inject constructor(
    private val statisticsTracker: StatisticsTracker
): Analytics {

    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        // An event of any other type matches no branch and is ignored without error.
        when (event) {
            is RateUsAnalyticsEvent.RateDialogOpened -> sendRateDialogOpenedEvent()
        }
    }

    private fun sendRateDialogOpenedEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.RateUs)
    }
}
