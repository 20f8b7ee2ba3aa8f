/*
 * Closed set of rate-us analytics events; RateDialogOpened is its only member.
 */
package com.calbelor.rateus.analytics

import com.calbelor.analytics.AnalyticsEvent

internal sealed class RateUsAnalyticsEvent : AnalyticsEvent() {
    object RateDialogOpened: RateUsAnalyticsEvent()
}
