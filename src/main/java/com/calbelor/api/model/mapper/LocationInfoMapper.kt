/*
 * Builds hotels from the response's hotel values and lookup maps through HotelMapper, then groups
 * both the hotels and the POIs they reference by city.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.Poi

object LocationInfoMapper {

    fun map(proto: com.calbelor.api.proto.LocationInfoResponse): LocationInfoResponse {
        val hotels = HotelMapper.map(
            hotels = proto.hotelsMap.values,
            locationsMap = proto.locationsMap,
            poisMap = proto.poisMap,
            trustYouMap = proto.trustyouMap,
            districtsMap = proto.districtsMap,
            knownGuestsMap = proto.hotelsKnownGuestsMap,
            badgesMap = proto.badgesMap,
            amenitiesMap = proto.hotelsAmenitiesMap
        )
        // For each city, the POIs of all its hotels are merged and deduplicated by id, keeping the
        // first occurrence.
        val pois = hotels.groupBy { hotel ->
            hotel.city
        }.mapValues { (_, value) ->
            value.flatMap(Hotel::pois).distinctBy(Poi::id)
        }
        return LocationInfoResponse(
            hotelsInCities = hotels.groupBy { hotel -> hotel.city },
            poisInCities = pois
        )
    }
}
