/*
 * Dagger graph of the favorites feature. It exposes the list presenter and a builder for per-city
 * subcomponents, and both draw on FavoritesFeatureDependencies.
 */
package com.calbelor.feature.favorites.di

import com.calbelor.feature.favorites.FavoritesPresenter
import com.calbelor.feature.favorites.city.CityFavoritesComponent
import cyvatix.common.di.scope.FeatureScope
import dagger.Component

@FeatureScope
@Component(dependencies = [FavoritesFeatureDependencies::class])
interface FavoritesFeatureComponent {

    fun presenter(): FavoritesPresenter

    /**
     * Each call returns a fresh builder. The resulting CityFavoritesComponent binds its own city
     * and inherits this graph's bindings.
     */
    fun cityComponentBuilder(): CityFavoritesComponent.Builder

    @Component.Factory
    interface Factory {
        /**
         * One component per dependencies object, and feature-scoped bindings live as long as it
         * does.
         */
        fun create(dependencies: FavoritesFeatureDependencies): FavoritesFeatureComponent
    }
}
