/*
 * The account's favorite hotels as the API returns them.
 */
package com.calbelor.api.model

data class FavoritesGetResponse(
    val favoriteHotels: List<FavoriteHotel>
)
