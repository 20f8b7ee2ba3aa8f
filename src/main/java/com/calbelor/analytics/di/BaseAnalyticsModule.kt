/*
 * Supplies the singletons of the base analytics graph: preferences, the Amplitude and Firebase
 * trackers, the statistics tracker, and the A/B test config and repository. The caller passes the
 * statistics tracker and remote config in as fixed values. The caller may also pass a ready
 * FirebaseAnalytics or AbTestRepository. When one of those is null, the module builds it from the
 * graph instead. The class is open, so a subclass can override the open providers.
 */
package com.calbelor.analytics.di

import android.app.Application
import cyvatix.common.statistics.api.StatisticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.impl.AmplitudeTrackerImpl
import com.calbelor.analytics.network.impl.FirebaseTrackerImpl
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.di.qualifier.Token
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.utils.BuildInfo
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.abtests.AbTestLocalConfig
import ru.cyvatix.abtests.AbTestRepository

@Module
open class BaseAnalyticsModule(
    private val firebaseAnalytics: FirebaseAnalytics?,
    private val abTestRepository: AbTestRepository?,
    private val statisticsTracker: StatisticsTracker,
    private val remoteConfig: RemoteConfig
) {
    @Provides
    @Singleton
    fun provideAnalyticsPreferences(app: Application): AnalyticsPreferences =
        AnalyticsPreferences(app)

    @Provides
    @Singleton
    open fun provideAmplitudeTracker(
        app: Application,
        buildInfo: BuildInfo,
        amplitudeClient: AmplitudeClient,
        analyticsPreferences: AnalyticsPreferences
    ): AmplitudeTracker = AmplitudeTrackerImpl(buildInfo, analyticsPreferences, amplitudeClient)

    /**
     * A supplied instance is returned unchanged, because `apply` binds only to the `getInstance`
     * branch. So `setUserId` runs only on the instance built here.
     */
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(
        app: Application,
        @Token token: String
    ): FirebaseAnalytics = firebaseAnalytics ?: FirebaseAnalytics.getInstance(app).apply {
        setUserId(token)
    }

    /**
     * The tracker is built on whichever FirebaseAnalytics the graph provides. It then sends the
     * injected token as the "android_hotel_token" user property once, at creation.
     */
    @Provides
    @Singleton
    open fun provideDeprecatedFirebaseTracker(
        analytics: FirebaseAnalytics,
        @Token token: String
    ): FirebaseTracker = FirebaseTrackerImpl(analytics).apply {
        trackUserProperty("android_hotel_token" to token)
    }

    @Provides
    @Singleton
    open fun provideStatisticsTracker(): StatisticsTracker = statisticsTracker

    /**
     * Debug builds are flagged to the local config through `buildInfo.debug`.
     */
    @Provides
    @Singleton
    fun provideAbTestLocalConfig(
        app: Application,
        buildInfo: BuildInfo
    ): AbTestLocalConfig = AbTestLocalConfig(app, buildInfo.debug)

    /**
     * A null repository from the constructor means one is built here. It uses the graph's local
     * config and statistics tracker, plus the module's remote config.
     */
    @Provides
    @Singleton
    fun provideAbTestRepository(
        localConfig: AbTestLocalConfig,
        statisticsTracker: StatisticsTracker
    ): AbTestRepository = abTestRepository ?: AbTestRepository(
        localConfig,
        remoteConfig,
        statisticsTracker
    )
}
