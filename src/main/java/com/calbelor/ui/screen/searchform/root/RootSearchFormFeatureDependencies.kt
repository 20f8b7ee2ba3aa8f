package com.calbelor.ui.screen.searchform.root

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceTracker
import ru.cyvatix.abtests.AbTestRepository

/**
 * What the root search form needs from the host; com.calbelor.dependencies builds it from the
 * application, analytics and SDK components.
 */
interface RootSearchFormFeatureDependencies {

    /**
     * Each method is a provision the component can inject. The component exposes some of them
     * again: AB tests, build info and search preferences.
     */
    fun abTestRepository(): AbTestRepository

    fun appAnalytics(): AppAnalytics

    fun appAnalyticsInteractor(): AppAnalyticsInteractor

    fun appRouter(): AppRouter

    fun buildInfo(): BuildInfo

    fun performanceTracker(): PerformanceTracker

    fun searchPreferences(): SearchPreferences

    fun searchRepository(): SearchRepository
}
