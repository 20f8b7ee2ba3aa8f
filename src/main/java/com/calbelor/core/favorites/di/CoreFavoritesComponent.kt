/*
 * Holds a process-wide Dagger component that exposes CoreFavoritesApi. A factory creates it and
 * binds the FavoritesFeatureAvailability instance into the graph next to the dependencies
 * interface. Call init before get, which reads a lateinit property and throws if it is unset.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [CoreFavoritesDependencies::class],
    modules = [CoreFavoritesModule::class]
)
interface CoreFavoritesComponent : CoreFavoritesApi {

    companion object {
        private lateinit var instance: CoreFavoritesComponent

        fun init(availability: FavoritesFeatureAvailability, dependencies: CoreFavoritesDependencies) {
            instance = DaggerCoreFavoritesComponent.factory().create(availability, dependencies)
        }

        fun get(): CoreFavoritesComponent = instance
    }

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance availability: FavoritesFeatureAvailability,
            dependencies: CoreFavoritesDependencies
        ): CoreFavoritesComponent
    }
}
