/*
 * Dagger generates an AppAnalyticsDependencies implementation whose methods are answered only from
 * the provision methods of the four Api interfaces passed to the factory. No modules are listed,
 * so every method must match one of those provisions by type, or the build fails.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsDependencies
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.profile.CoreProfileApi
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import dagger.Component
import ru.cyvatix.abtests.AbTestRepository

/**
 * Hands the AppAnalytics module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CoreProfileApi::class,
        NetworkKeysApi::class
    ]
)
internal interface AppAnalyticsDependenciesComponent : AppAnalyticsDependencies {

    /**
     * These provision methods are added beyond the inherited ones. Each must likewise be found on
     * one of the four dependency Apis.
     */
    fun abTestsRepository(): AbTestRepository

    fun firebaseTracker(): FirebaseTracker

    fun featureFlagsRepository(): FeatureFlagsRepository

    @Component.Factory
    interface Factory {
        /**
         * All four Apis are required; Kotlin's non-null parameter types reject null, and Dagger
         * tells arguments apart by type.
         */
        fun create(
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreProfileApi: CoreProfileApi,
            networkKeysApi: NetworkKeysApi
        ): AppAnalyticsDependenciesComponent
    }
}
