/*
 * Declares the shared analytics objects this module's component exposes to other modules: a
 * tracker for each back end, the A/B test repository, stored analytics preferences and the
 * statistics tracker, each reached through a no-argument getter.
 */
package com.calbelor.analytics

import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.core.amplitude.AmplitudeClient
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer
import ru.cyvatix.abtests.AbTestRepository

/**
 * What the component of this module hands out.
 */
interface BaseAnalyticsApi {

    fun abTestRepository(): AbTestRepository

    fun amplitudeTracker(): AmplitudeTracker

    fun analyticsPreferences(): AnalyticsPreferences

    fun appsFlyer(): AppsFlyer

    fun firebaseTracker(): FirebaseTracker

    fun statisticsTracker(): StatisticsTracker

    fun amplitudeClient(): AmplitudeClient
}
