/*
 * Assembles the analytics graph: CyvatixStatistics exposed as LegacyStatistics, an Amplitude
 * tracker, Firebase, GTM, and AsAppStatistics. AsAppStatistics combines the tracker, the referring
 * screen repository and device data, and it is also injected into the assisted booking error
 * interceptor. The three persistent data holders and the referring screen repository are plain
 * singletons, so any state they keep is shared by every class that injects them. Only
 * provideStatistics, provideStatsPrefsRepository and provideLegacyAmplitudeTracker are open, so a
 * subclass module can replace just those three bindings.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences

import cyvatix.common.statistics.api.StatisticsTracker

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.amplitude.AmplitudeClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.CyvatixStatistics
import ru.cyvatix.statistics.LegacyStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryImpl
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.statistics.network.AsAmplitudeTracker
import ru.cyvatix.utils.AppBuildInfo

@Module
open class StatisticsModule {

    /**
     * Exposed as LegacyStatistics; consumers depend on that interface, not on CyvatixStatistics
     * directly.
     */
    @Provides
    @Singleton
    open fun provideStatistics(
        userIdentificationPrefs: UserIdentificationPrefs,
        statisticsTracker: StatisticsTracker
    ): LegacyStatistics {
        return CyvatixStatistics(userIdentificationPrefs, statisticsTracker)
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics {
        // FirebaseAnalytics.getInstance returns a process-wide instance; @Singleton here only
        // caches that reference.
        return FirebaseAnalytics.getInstance(app)
    }

    @Provides
    @Singleton
    fun provideStatisticsMapper(localeRepository: LocaleRepository): StatisticsMapper {
        return StatisticsMapper(localeRepository)
    }

    @Provides
    @Singleton
    open fun provideStatsPrefsRepository(prefs: SharedPreferences): StatsPrefsRepository {
        return StatsPrefsRepository(prefs)
    }

    /**
     * AsAppStatistics receives whatever this returns as its AmplitudeTracker, so overriding this
     * binding changes that tracker as well.
     */
    @Provides
    @Singleton
    open fun provideLegacyAmplitudeTracker(
        amplitude: AmplitudeClient,
        buildInfo: AppBuildInfo
    ): AmplitudeTracker {
        return AsAmplitudeTracker(amplitude, buildInfo)
    }

    /**
     * The AmplitudeTracker and ReferringScreenRepositoryInterface arguments come from this module;
     * StatisticsTracker and DeviceDataProvider are bound elsewhere.
     */
    @Provides
    @Singleton
    fun provideAsAppStatistics(
        appBuildInfo: AppBuildInfo,
        statisticsTracker: StatisticsTracker,
        amplitudeTracker: AmplitudeTracker,
        referringScreenRepository: ReferringScreenRepositoryInterface,
        deviceDataProvider: DeviceDataProvider
    ): AsAppStatistics {
        return AsAppStatistics(
            appBuildInfo,
            statisticsTracker,
            amplitudeTracker,
            referringScreenRepository,
            deviceDataProvider
        )
    }

    @Provides
    @Singleton
    fun provideGtmManager(
        application: Application,
        appPreferences: AppPreferences,
        appBuildInfo: AppBuildInfo
    ): GtmManager {
        return GtmManager(application, appPreferences, appBuildInfo)
    }

    /**
     * Created with no arguments and held for the component's lifetime, so values stored in it last
     * as long as the component.
     */
    @Provides
    @Singleton
    fun provideResultsPersistentData(): ResultsStatsPersistentData {
        return ResultsStatsPersistentData()
    }

    @Provides
    @Singleton
    fun provideFiltersPersistentData(): FiltersStatsPersistentData {
        return FiltersStatsPersistentData()
    }

    @Provides
    @Singleton
    fun provideBrowserStatisticsPersistentData(): BuyStatisticsPersistentData {
        return BuyStatisticsPersistentData()
    }

    @Provides
    @Singleton
    fun provideReferringScreenRepository(): ReferringScreenRepositoryInterface {
        return ReferringScreenRepositoryImpl()
    }
}
