/*
 * Copies the id and hotelId of a protobuf favorites-delete response into the app model of the same
 * name.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesDeleteResponse

object FavoritesDeleteResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesDeleteResponse): FavoritesDeleteResponse {
        return with(proto) {
            FavoritesDeleteResponse(
                id = id,
                hotelId = hotelId
            )
        }
    }
}
