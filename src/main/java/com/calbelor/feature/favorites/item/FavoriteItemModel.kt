package com.calbelor.feature.favorites.item

import com.calbelor.api.model.City

/**
 * Closed set of rows in the favorites list, so a when over them can be exhaustive.
 */
sealed class FavoriteItemModel {
    data class Title(val isEmpty: Boolean) : FavoriteItemModel()
    object Loading : FavoriteItemModel()
    data class CityItem(val city: City, val hotelsCount: Int) : FavoriteItemModel()
    object Description : FavoriteItemModel()
}
