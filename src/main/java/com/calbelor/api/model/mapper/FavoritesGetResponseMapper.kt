/*
 * Turns the proto's favorite-hotel map into a plain list, dropping the map keys and converting
 * each value with FavoriteHotelMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesGetResponse

object FavoritesGetResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesGetResponse): FavoritesGetResponse {
        return with(proto) {
            FavoritesGetResponse(
                favoriteHotels = favoriteHotelsMap.values.map { FavoriteHotelMapper.map(it) }
            )
        }
    }
}
