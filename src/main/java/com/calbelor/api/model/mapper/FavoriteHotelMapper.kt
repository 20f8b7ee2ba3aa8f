/*
 * Copies a protobuf FavoriteHotel's record id, hotel id and location id into the app model; the
 * favorites get and migrate mappers reuse it.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoriteHotel

object FavoriteHotelMapper {

    fun map(proto: com.calbelor.api.proto.FavoriteHotel): FavoriteHotel {
        return with(proto) {
            FavoriteHotel(
                id = id,
                hotelId = hotelId,
                locationId = locationId
            )
        }
    }
}
