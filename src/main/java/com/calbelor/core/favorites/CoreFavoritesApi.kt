package com.calbelor.core.favorites

import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability
import com.calbelor.core.favorites.repo.FavoritesRepository

/**
 * What the component of this module hands out.
 */
interface CoreFavoritesApi {

    fun favoritesRepository(): FavoritesRepository

    fun favoritesAvailability(): FavoritesFeatureAvailability
}
