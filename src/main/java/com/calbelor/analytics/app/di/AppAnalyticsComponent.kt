/*
 * Builds the Dagger graph that exposes AppAnalyticsApi from AppAnalyticsModule and the externally
 * supplied dependencies, and holds one graph in a companion. `init` must run before `get`, or
 * reading the lateinit instance throws.
 */
package com.calbelor.analytics.app.di

import com.calbelor.analytics.app.AppAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [AppAnalyticsModule::class],
    dependencies = [AppAnalyticsDependencies::class]
)
interface AppAnalyticsComponent : AppAnalyticsApi {
    @Component.Factory
    interface Factory {
        fun create(dependencies: AppAnalyticsDependencies): AppAnalyticsComponent
    }

    companion object {
        private lateinit var instance: AppAnalyticsComponent

        fun init(dependencies: AppAnalyticsDependencies) {
            // A second call replaces the held graph, so earlier callers of `get` keep the old one.
            instance = DaggerAppAnalyticsComponent.factory().create(dependencies)
        }

        fun get(): AppAnalyticsApi = instance
    }
}
