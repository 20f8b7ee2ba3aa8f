/*
 * Orders hotels by favorite status from the repository, looking up both hotel ids on every
 * comparison.
 */
package com.calbelor.core.filters.sort

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.sdk.model.GodHotel

/**
 * Boolean false sorts before true, so comparing hotel2 against hotel1 puts favorites first.
 */
internal class FavoritesComparator(
    private val favoritesRepository: FavoritesRepository
) : Comparator<GodHotel> {
    // Favorite hotels come first
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        favoritesRepository.isFavorite(hotel2.hotel.id).compareTo(favoritesRepository.isFavorite(hotel1.hotel.id))
}
