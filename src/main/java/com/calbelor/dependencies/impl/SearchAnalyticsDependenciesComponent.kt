/*
 * Builds the search analytics module's dependencies from four module APIs. On top of
 * SearchAnalyticsDependencies, it exposes FirebaseTracker and FeatureFlagsRepository directly.
 * Every method is answered by forwarding to a provision method on a listed API.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.search.di.SearchAnalyticsDependencies
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.CalbelorSdkApi
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import dagger.Component

/**
 * Hands the SearchAnalytics module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CalbelorSdkApi::class
    ]
)
internal interface SearchAnalyticsDependenciesComponent : SearchAnalyticsDependencies {

    /**
     * Needs exactly one listed API exposing FirebaseTracker. Otherwise Dagger reports a missing or
     * duplicate binding.
     */
    fun firebaseTracker(): FirebaseTracker

    fun featureFlagsRepository(): FeatureFlagsRepository

    @Component.Factory
    interface Factory {
        /**
         * The same four APIs as the root search form component, and all are required.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): SearchAnalyticsDependenciesComponent
    }
}
