/*
 * Closed set of filter events that FiltersAnalytics.sendEvent handles, one object per case.
 */
package com.calbelor.analytics.filters

import com.calbelor.analytics.AnalyticsEvent

internal sealed class FiltersAnalyticsEvent : AnalyticsEvent() {
    object OnGeneralFiltersApplied : FiltersAnalyticsEvent()
    object OnResultsFiltered : FiltersAnalyticsEvent()
}
