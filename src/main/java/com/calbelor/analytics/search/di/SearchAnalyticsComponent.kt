/*
 * Builds the Dagger graph for search analytics from externally supplied dependencies and keeps it
 * in a process-wide holder, exposed only as SearchAnalyticsApi; init must run before get.
 */
package com.calbelor.analytics.search.di

import com.calbelor.analytics.search.SearchAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(dependencies = [SearchAnalyticsDependencies::class])
interface SearchAnalyticsComponent : SearchAnalyticsApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: SearchAnalyticsDependencies): SearchAnalyticsComponent
    }

    companion object {

        private lateinit var instance: SearchAnalyticsComponent

        fun init(dependencies: SearchAnalyticsDependencies) {
            instance = DaggerSearchAnalyticsComponent
                .factory()
                .create(dependencies)
        }

        /**
         * Throws UninitializedPropertyAccessException if called before init has run.
         */
        fun get(): SearchAnalyticsApi = instance
    }
}
