/*
 * A host or test can return subclasses or differently built modules for analytics, networking and
 * the SDK while the rest of the wiring stays the same.
 */
package com.calbelor.dependencies

import com.calbelor.analytics.di.BaseAnalyticsModule
import com.calbelor.api.di.NetworkModule
import com.calbelor.sdk.di.CalbelorSdkModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.core.shortener.UrlShortener
import cyvatix.common.statistics.api.StatisticsTracker
import ru.cyvatix.abtests.AbTestRepository

/**
 * Makes the Dagger modules whose behaviour a host (or a test) may replace.
 */
interface CalbelorModuleFactory {

    /**
     * Firebase analytics and the A/B test repository may be null; the statistics tracker and
     * remote config may not.
     */
    fun baseAnalyticsModule(
        firebaseAnalytics: FirebaseAnalytics?,
        abTestRepository: AbTestRepository?,
        statisticsTracker: StatisticsTracker,
        remoteConfig: RemoteConfig
    ): BaseAnalyticsModule

    /**
     * Accepts a null shortener.
     */
    fun networkModule(shortener: UrlShortener?): NetworkModule

    fun calbelorSdkModule(): CalbelorSdkModule
}
