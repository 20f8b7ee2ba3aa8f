/*
 * Implements CalbelorModuleFactory by passing every argument unchanged, in the same order, to the
 * module's constructor, with no logic of its own.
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
 * The modules as the SDK ships them.
 */
class DefaultCalbelorModuleFactory : CalbelorModuleFactory {

    /**
     * Null Firebase analytics or A/B repository values go through as they are. Handling them is up
     * to BaseAnalyticsModule.
     */
    override fun baseAnalyticsModule(
        firebaseAnalytics: FirebaseAnalytics?,
        abTestRepository: AbTestRepository?,
        statisticsTracker: StatisticsTracker,
        remoteConfig: RemoteConfig
    ): BaseAnalyticsModule =
        BaseAnalyticsModule(firebaseAnalytics, abTestRepository, statisticsTracker, remoteConfig)

    /**
     * Builds a new module on each call; a caller needing one instance must keep it.
     */
    override fun networkModule(shortener: UrlShortener?): NetworkModule = NetworkModule(shortener)

    /**
     * Also builds a new module on each call.
     */
    override fun calbelorSdkModule(): CalbelorSdkModule = CalbelorSdkModule()
}
