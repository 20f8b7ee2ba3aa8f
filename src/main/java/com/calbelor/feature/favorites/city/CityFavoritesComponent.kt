package com.calbelor.feature.favorites.city

import com.calbelor.api.model.City
import cyvatix.common.di.scope.ScreenScope
import dagger.BindsInstance
import dagger.Subcomponent

/** The graph of one city's favorites screen; the city is bound when the component is built. */
@ScreenScope
@Subcomponent
interface CityFavoritesComponent {

    fun presenter(): CityFavoritesPresenter

    fun router(): CityFavoritesRouter

    @Subcomponent.Builder
    interface Builder {

        /**
         * Must be non-null; the bound city is what every ScreenScope binding of this screen sees.
         */
        @BindsInstance
        fun bindCity(city: City): Builder

        /**
         * Throws IllegalStateException if bindCity was not called.
         */
        fun build(): CityFavoritesComponent
    }
}
