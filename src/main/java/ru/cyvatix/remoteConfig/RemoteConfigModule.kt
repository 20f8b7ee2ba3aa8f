/*
 * Dagger module supplying process-wide singletons for A/B-test local config, the remote-config
 * repository wrapper and the A/B-test repository. Application, AppBuildInfo, RemoteConfig and
 * StatisticsTracker must be bound elsewhere in the graph.
 */
package ru.cyvatix.remoteConfig

import android.app.Application
import cyvatix.common.statistics.api.StatisticsTracker
import com.ixdelia.core.remoteconfig.RemoteConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.abtests.AbTestLocalConfig
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.utils.AppBuildInfo

@Module
class RemoteConfigModule {

    @Provides
    @Singleton
    fun provideAbTestLocalConfig(app: Application, buildInfo: AppBuildInfo): AbTestLocalConfig {
        // The debug flag comes from build info rather than being hardcoded.
        return AbTestLocalConfig(app, isDebug = buildInfo.debug)
    }

    @Provides
    @Singleton
    fun provideRemoteConfigRepository(
        remoteConfig: RemoteConfig
    ): AsRemoteConfigRepository = AsRemoteConfigRepository(remoteConfig)

    /**
     * Receives the singleton local config above, so both share one instance.
     */
    @Provides
    @Singleton
    fun provideAbTestsRepository(
        localConfig: AbTestLocalConfig,
        remoteConfig: RemoteConfig,
        statisticsTracker: StatisticsTracker
    ): AbTestRepository = AbTestRepository(
        localConfig,
        remoteConfig,
        statisticsTracker = statisticsTracker
    )
}
