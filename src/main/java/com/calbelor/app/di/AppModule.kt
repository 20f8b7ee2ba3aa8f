/*
 * Dagger module that provides app-wide singletons. Six dependencies may be passed through the
 * constructor; when one is null, its provider builds a default, such as a router that logs or a
 * stub performance tracker. The color, string and value providers are all built from the single
 * Resources instance. The feature-flag storages are injected lazily, so they are only created when
 * the repository has to be built here.
 */
package com.calbelor.app.di

import android.app.Application
import android.content.res.Resources
import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.performance.PerformanceTrackerStub
import com.calbelor.app.helper.AppLaunchTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.di.qualifier.AppVersion
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.ResourcesColorProvider
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.ResourcesValueProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.AppRxSchedulers
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import timber.log.Timber

@Module
open class AppModule(
        private val appRouter: AppRouter?,
        private val permissionsDelegate: PermissionsActivityDelegate?,
        private val mrButler: MrButler?,
        private val performanceTracker: PerformanceTracker?,
        private val memoryLeaksTracker: MemoryLeaksTracker?,
        private val featureFlagsRepository: FeatureFlagsRepository?
) {
    @Provides
    @Singleton
    @AppVersion
    fun appVersion(application: Application): String {
        // versionName can be null, so an empty string is returned in that case; flags 0 request
        // only basic package info.
        return application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
    }

    @Provides
    @Singleton
    @AppVersion
    fun appVersionCode(application: Application): Int {
        return application.packageManager.getPackageInfo(application.packageName, 0).versionCode
    }

    @Provides
    @Singleton
    fun provideRes(application: Application): Resources {
        return application.resources
    }

    @Provides
    @Singleton
    fun provideAppRouter(): AppRouter {
        // The fallback router writes each value it receives to Timber under the "Navigation" tag.
        return appRouter ?: AppRouter { Timber.tag("Navigation").i(it) }
    }

    @Provides
    @Singleton
    fun providePermissionsDelegate(): PermissionsActivityDelegate {
        // A new delegate is created only when none was passed in; as a singleton, the same
        // instance is then handed to provideMrButler.
        return permissionsDelegate ?: PermissionsActivityDelegate()
    }

    @Provides
    @Singleton
    fun provideMrButler(permissionsDelegate: PermissionsActivityDelegate): MrButler {
        // When a MrButler was passed in, the injected delegate goes unused; otherwise the new
        // MrButler logs through Timber under the "Permissions" tag.
        return mrButler ?: MrButler(permissionsDelegate) { Timber.tag("Permissions").i(it) }
    }

    @Provides
    @Singleton
    fun providePerformanceTracker(): PerformanceTracker {
        // PerformanceTrackerStub is returned as the object itself, with no new instance made.
        return performanceTracker ?: PerformanceTrackerStub
    }

    @Provides
    @Singleton
    fun provideRxSchedulers(): RxSchedulers {
        // AppRxSchedulers is an object, so every consumer gets the same scheduler set.
        return AppRxSchedulers
    }

    @Provides
    @Singleton
    fun provideAppLaunchTracker(): AppLaunchTracker {
        return AppLaunchTracker()
    }

    @Provides
    @Singleton
    fun provideColorProvider(resources: Resources): ColorProvider {
        return ResourcesColorProvider(resources)
    }

    @Provides
    @Singleton
    fun provideStringProvider(resources: Resources): StringProvider {
        return ResourcesStringProvider(resources)
    }

    @Provides
    @Singleton
    fun provideValueProvider(resources: Resources): ValueProvider {
        return ResourcesValueProvider(resources)
    }

    @Provides
    @Singleton
    fun provideMemoryLeaksTracker(): MemoryLeaksTracker {
        // This builds a new tracker only when the constructor received null.
        return memoryLeaksTracker ?: MemoryLeaksTracker()
    }

    @Provides
    @Singleton
    fun provideRemoteConfigRepository(remoteConfig: RemoteConfig): HlRemoteConfigRepository {
        return HlRemoteConfigRepository(remoteConfig)
    }

    @Provides
    @Singleton
    fun provideFeatureFlagsOverriddenValueStorage(application: Application): FeatureFlagsOverriddenValueStorage {
        return FeatureFlagsOverriddenValueStorage(application)
    }

    @Provides
    @Singleton
    fun provideFeatureFlagsDefaultValueStorage(application: Application): FeatureFlagsDefaultValueStorage {
        return FeatureFlagsDefaultValueStorage(application)
    }

    @Provides
    @Singleton
    fun provideFeatureFlagsRepository(
        overriddenStorage: Lazy<FeatureFlagsOverriddenValueStorage>,
        defaultStorage: Lazy<FeatureFlagsDefaultValueStorage>
    ): FeatureFlagsRepository {
        // Lazy.get() runs only when no repository was supplied, so neither storage is constructed
        // when the constructor provides one.
        return featureFlagsRepository
            ?: FeatureFlagsRepository(overriddenStorage.get(), defaultStorage.get())
    }
}
