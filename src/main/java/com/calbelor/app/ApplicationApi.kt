/*
 * Contract through which other components get app-wide objects from this module's component. These
 * are preferences, the router, version and build data, dynamic links, the feature-flag repository
 * and its value storages, MrButler, the performance tracker, remote config and resources.
 */
package com.calbelor.app

import android.app.Application
import android.content.res.Resources
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceTracker

/**
 * What the component of this module hands out.
 */
interface ApplicationApi {

    fun appPreferences(): AppPreferences

    fun appRouter(): AppRouter

    /**
     * Version as a String; appVersionCode gives the Int counterpart.
     */
    fun appVersion(): String

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun dynamicLinks(): DynamicLinks

    fun featureFlagsRepository(): FeatureFlagsRepository

    fun mrButler(): MrButler

    fun performanceTracker(): PerformanceTracker

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun resources(): Resources

    fun appVersionCode(): Int

    /**
     * Feature flags are exposed in three parts: the repository, plus the default-value and
     * overridden-value storages handed out separately.
     */
    fun featureFlagsDefaultValueStorage(): FeatureFlagsDefaultValueStorage

    fun featureFlagsOverriddenValueStorage(): FeatureFlagsOverriddenValueStorage
}
