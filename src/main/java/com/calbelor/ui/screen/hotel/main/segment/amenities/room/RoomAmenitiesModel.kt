package com.calbelor.ui.screen.hotel.main.segment.amenities.room

import com.calbelor.api.model.Amenities
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesModel

/**
 * Amenities of the rooms (room amenities segment); Empty when there is none to show.
 */
sealed class RoomAmenitiesModel : AmenitiesModel() {

    object Empty : RoomAmenitiesModel()

    /**
     * Holds the amenity list alone, with no property type.
     */
    data class LoadedData(
        val data: List<Amenities.Amenity>
    ) : RoomAmenitiesModel()
}
