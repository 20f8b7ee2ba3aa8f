package com.calbelor.api.model.mapper

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.HotelPoi

object HotelPoiMapper {

    fun map(
        proto: com.calbelor.api.proto.HotelPoi
    ) = with(proto) {
        // toInt truncates the distance toward zero, so 149.9 becomes 149.
        HotelPoi(localizedTitle, distance.toInt(), coordinates = Coordinates(lat.toDouble(), lon.toDouble()))
    }
}
