/*
 * Builds the filters analytics module's dependencies from seven module APIs. On top of
 * FiltersAnalyticsDependencies, it exposes Application and FeatureFlagsRepository directly. Dagger
 * resolves every method by forwarding to a provision method on one of the listed APIs. A missing
 * type fails compilation, and so does a type exposed by two APIs.
 */
package com.calbelor.dependencies.impl

import android.app.Application
import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.filters.di.FiltersAnalyticsDependencies
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import dagger.Component

/**
 * Hands the FiltersAnalytics module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class,
        CoreFiltersApi::class,
        SearchAnalyticsApi::class
    ]
)
/**
 * Holders of this concrete type can call both the inherited methods and the two extra provisions
 * below.
 */
internal interface FiltersAnalyticsDependenciesComponent : FiltersAnalyticsDependencies {

    /**
     * Forwarded from whichever listed API exposes Application.
     */
    fun application(): Application

    /**
     * FeatureFlagsRepository must be exposed by exactly one listed API, or Dagger reports a
     * missing or duplicate binding.
     */
    fun featureFlagsRepository(): FeatureFlagsRepository

    @Component.Factory
    interface Factory {
        /**
         * All seven APIs are required and must be non-null. A second parameter of an already
         * listed type would be a Dagger error.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi,
            coreFiltersApi: CoreFiltersApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): FiltersAnalyticsDependenciesComponent
    }
}
