package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesModel

/**
 * Amenities of the hotel as a whole (hotel amenities segment); Empty when there is none to show.
 */
sealed class HotelAmenitiesModel : AmenitiesModel() {

    object Empty : HotelAmenitiesModel()

    /**
     * Carries the property type, which the room model does not.
     */
    data class LoadedData(
        val hotelType: PropertyType.Simple,
        val data: List<Amenities.Amenity>
    ) : HotelAmenitiesModel()
}
