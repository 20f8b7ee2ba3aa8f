/*
 * Maps the favorites added during migration into a list through FavoriteHotelMapper, keeping only
 * the map's values and discarding its keys.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesMigrateResponse

object FavoritesMigrateResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesMigrateResponse): FavoritesMigrateResponse {
        return with(proto) {
            FavoritesMigrateResponse(
                addedFavorites = addedFavoritesMap.values.map { FavoriteHotelMapper.map(it) }
            )
        }
    }
}
