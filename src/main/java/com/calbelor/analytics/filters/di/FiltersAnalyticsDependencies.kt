/*
 * Declares what filters analytics draws from outside this module: the shared AppAnalytics and
 * SearchAnalyticsData, the filters and search repositories, device info and the two trackers, each
 * exposed through a no-argument getter.
 */
package com.calbelor.analytics.filters.di

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.DeviceInfo
import cyvatix.common.statistics.api.StatisticsTracker

/**
 * What this module needs from the rest of the program.
 */
interface FiltersAnalyticsDependencies {

    fun amplitudeTracker(): AmplitudeTracker

    fun appAnalytics(): AppAnalytics

    fun deviceInfo(): DeviceInfo

    fun filtersRepository(): FiltersRepository

    fun searchAnalyticsData(): SearchAnalyticsData

    fun searchRepository(): SearchRepository

    fun statisticsTracker(): StatisticsTracker
}
