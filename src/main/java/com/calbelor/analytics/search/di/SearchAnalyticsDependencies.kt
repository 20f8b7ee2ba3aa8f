/*
 * Declares the outside objects search analytics uses: app-level analytics and its data, analytics
 * and app preferences, remote config, the search repository, the Android application and its
 * resources, and the two trackers. Each is supplied through a plain getter that the component
 * reads.
 */
package com.calbelor.analytics.search.di

import android.app.Application
import android.content.res.Resources
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import cyvatix.common.statistics.api.StatisticsTracker

/**
 * What this module needs from the rest of the program.
 */
interface SearchAnalyticsDependencies {

    fun amplitudeTracker(): AmplitudeTracker

    fun analyticsPreferences(): AnalyticsPreferences

    fun appAnalytics(): AppAnalytics

    fun appAnalyticsData(): AppAnalyticsData

    fun appPreferences(): AppPreferences

    fun application(): Application

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun resources(): Resources

    fun searchRepository(): SearchRepository

    fun statisticsTracker(): StatisticsTracker
}
