/*
 * Builds the rate-us feature's dependencies from five module APIs and a RateUsConfig instance.
 * Dagger answers RateUsFeatureDependencies and four extra provisions by forwarding to those APIs.
 * The config is bound into the graph as supplied, rather than taken from an API.
 */
package com.calbelor.dependencies.impl

import android.app.Application
import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.app.ApplicationApi
import com.calbelor.core.email.CoreFeedbackEmailApi
import com.calbelor.core.rateus.CoreRateUsApi
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.rateus.RateUsFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import dagger.BindsInstance
import dagger.Component

/**
 * Hands the RateUsFeature module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CoreUtilsApi::class,
        CoreFeedbackEmailApi::class,
        CoreRateUsApi::class
    ]
)
/**
 * The four methods below are extra provisions beyond RateUsFeatureDependencies. Each one needs
 * exactly one listed API that exposes its type.
 */
internal interface RateUsFeatureDependenciesComponent : RateUsFeatureDependencies {

    /**
     * Forwarded from a listed API, probably BaseAnalyticsApi among the analytics-related ones,
     * since no tracker is bound in this component itself.
     */
    fun amplitudeTracker(): AmplitudeTracker

    fun application(): Application

    fun featureFlagsRepository(): FeatureFlagsRepository

    fun firebaseTracker(): FirebaseTracker

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance rateUsConfig: RateUsConfig,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreUtilsApi: CoreUtilsApi,
            coreFeedbackEmailApi: CoreFeedbackEmailApi,
            coreRateUsApi: CoreRateUsApi
        ): RateUsFeatureDependenciesComponent
    }
}
