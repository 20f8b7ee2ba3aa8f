/*
 * Maps a single-hotel info response to a Hotel by handing its lookup maps to HotelMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Hotel
import com.calbelor.api.proto.HotelInfoResponse

object HotelInfoMapper {

    fun map(proto: HotelInfoResponse): Hotel {
        return with(proto) {
            // Only the first entry of hotelsMap is used, and first() throws NoSuchElementException
            // when the map is empty; the list-based HotelMapper result is then reduced back to its
            // first element.
            HotelMapper.map(
                hotels = listOf(hotelsMap.values.first()),
                locationsMap = locationsMap,
                poisMap = poisMap,
                trustYouMap = trustyouMap,
                districtsMap = districtsMap,
                badgesMap = badgesMap,
                amenitiesMap = hotelsAmenitiesMap,
                poiScoresMap = poiScoresMap
            ).first()
        }
    }
}
