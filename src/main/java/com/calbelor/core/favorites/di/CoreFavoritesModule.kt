/*
 * Gives this module's component FavoritesRepositoryImpl wherever FavoritesRepository is requested.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface CoreFavoritesModule {

    @Binds
    @Singleton
    fun bindFavoritesRepository(impl: FavoritesRepositoryImpl): FavoritesRepository
}
