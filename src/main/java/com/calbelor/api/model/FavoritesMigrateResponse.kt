/*
 * Holds only the favorites that the migrate request added.
 */
package com.calbelor.api.model

data class FavoritesMigrateResponse(
    val addedFavorites: List<FavoriteHotel>
)
