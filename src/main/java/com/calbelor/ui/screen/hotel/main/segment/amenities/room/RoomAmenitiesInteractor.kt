/*
 * Room-wide variant of the shared amenities interactor. It passes the injected repository to
 * AmenitiesInteractor and supplies its hooks, reading the room amenities list from a loaded Hotel
 * and wrapping it in RoomAmenitiesModel.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.room

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesInteractor
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import javax.inject.Inject

/**
 * Amenities of the rooms (room amenities segment).
 */
@FeatureScope
class RoomAmenitiesInteractor @Inject constructor(
    hotelInfoRepository: HotelInfoRepository
) : AmenitiesInteractor<RoomAmenitiesModel>(hotelInfoRepository) {

    override fun emptyModel(): RoomAmenitiesModel = RoomAmenitiesModel.Empty

    /**
     * hotelType is accepted to fit the shared hook but not stored, because the room model has no
     * such field.
     */
    override fun loadedDataModel(hotelType: PropertyType.Simple, data: List<Amenities.Amenity>): RoomAmenitiesModel =
        RoomAmenitiesModel.LoadedData(data)

    override fun amenitiesList(info: Hotel): List<Amenities.Amenity> = info.amenitiesV2.roomAmenities
}
