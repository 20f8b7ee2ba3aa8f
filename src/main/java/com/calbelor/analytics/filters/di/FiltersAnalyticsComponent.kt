/*
 * Builds the filters analytics Dagger graph from FiltersAnalyticsDependencies and stores it in a
 * companion singleton. get exposes only FiltersAnalyticsApi, and init must run first.
 */
package com.calbelor.analytics.filters.di

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        FiltersAnalyticsDependencies::class
    ]
)
internal interface FiltersAnalyticsComponent : FiltersAnalyticsApi {

    @Component.Factory
    interface Factory {
        fun create(
            dependencies: FiltersAnalyticsDependencies
        ): FiltersAnalyticsComponent
    }

    companion object {
        private lateinit var instance: FiltersAnalyticsComponent

        /**
         * Each call replaces any earlier instance with a freshly built component.
         */
        fun init(dependencies: FiltersAnalyticsDependencies) {
            instance = DaggerFiltersAnalyticsComponent.factory().create(dependencies)
        }

        /**
         * Because instance is lateinit, calling this before init throws
         * UninitializedPropertyAccessException.
         */
        fun get(): FiltersAnalyticsApi = instance
    }
}
