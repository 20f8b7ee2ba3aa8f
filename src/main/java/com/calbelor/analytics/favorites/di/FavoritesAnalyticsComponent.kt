/*
 * Builds the favorites analytics Dagger graph from FavoritesAnalyticsDependencies and keeps it in
 * a companion-held singleton. Callers only ever see the FavoritesAnalyticsApi surface, and init
 * must run before get.
 */
package com.calbelor.analytics.favorites.di

import com.calbelor.analytics.favorites.FavoritesAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        FavoritesAnalyticsDependencies::class
    ]
)
internal interface FavoritesAnalyticsComponent : FavoritesAnalyticsApi {

    @Component.Factory
    interface Factory {
        fun create(
            dependencies: FavoritesAnalyticsDependencies
        ): FavoritesAnalyticsComponent
    }

    companion object {
        private lateinit var instance: FavoritesAnalyticsComponent

        /**
         * Each call builds a fresh component and replaces any earlier instance.
         */
        fun init(dependencies: FavoritesAnalyticsDependencies) {
            instance = DaggerFavoritesAnalyticsComponent.factory().create(dependencies)
        }

        /**
         * Because instance is lateinit, calling this before init throws
         * UninitializedPropertyAccessException.
         */
        fun get(): FavoritesAnalyticsApi = instance
    }
}
