/*
 * A Dagger module that builds two app-level singletons. One is a fresh AppAnalyticsData. The other
 * is an AppAnalytics wired with that data, the application, build info, preferences and both
 * trackers. Both are @Singleton, so within one component the AppAnalyticsData passed here is the
 * instance handed out elsewhere.
 */
package com.calbelor.analytics.app.di

import android.app.Application
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.utils.BuildInfo
import cyvatix.common.statistics.api.StatisticsTracker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppAnalyticsModule {

    @Provides
    @Singleton
    fun provideAppAnalyticsData(): AppAnalyticsData = AppAnalyticsData()

    /**
     * The arguments are passed positionally in the constructor's order, so a change to
     * AppAnalytics' parameters must be mirrored here.
     */
    @Provides
    @Singleton
    fun provideAppAnalytics(
        application: Application,
        buildInfo: BuildInfo,
        appAnalyticsData: AppAnalyticsData,
        analyticsPreferences: AnalyticsPreferences,
        amplitudeTracker: AmplitudeTracker,
        statisticsTracker: StatisticsTracker
    ): AppAnalytics = AppAnalytics(
        application,
        buildInfo,
        appAnalyticsData,
        analyticsPreferences,
        amplitudeTracker,
        statisticsTracker
    )
}
