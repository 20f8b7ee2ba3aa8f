package com.calbelor.analytics.favorites.di

import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import cyvatix.common.statistics.api.StatisticsTracker

/**
 * What the favorites analytics module needs from the rest of the program.
 */
interface FavoritesAnalyticsDependencies {

    /**
     * Named amplitude() rather than amplitudeTracker(), but the same AmplitudeTracker type.
     */
    fun amplitude(): AmplitudeTracker

    fun appAnalyticsData(): AppAnalyticsData

    fun statisticsTracker(): StatisticsTracker

    /**
     * Feature flags are taken only by this analytics dependency list.
     */
    fun featureFlagsRepository(): FeatureFlagsRepository
}
