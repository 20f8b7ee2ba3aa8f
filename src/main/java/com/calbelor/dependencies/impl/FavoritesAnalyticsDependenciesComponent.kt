package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsDependencies
import com.calbelor.app.ApplicationApi
import dagger.Component

/**
 * Hands the FavoritesAnalytics module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class
    ]
)
/**
 * Each method of FavoritesAnalyticsDependencies must be exposed by ApplicationApi,
 * BaseAnalyticsApi or AppAnalyticsApi, or Dagger fails at build time.
 */
internal interface FavoritesAnalyticsDependenciesComponent : FavoritesAnalyticsDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Dagger matches arguments by type, so no two parameters may share a type.
         */
        fun create(
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            appAnalyticsApi: AppAnalyticsApi
        ): FavoritesAnalyticsDependenciesComponent
    }
}
