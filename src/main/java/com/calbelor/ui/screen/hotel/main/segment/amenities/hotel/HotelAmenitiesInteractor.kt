/*
 * Supplies the hotel-wide variant of the shared amenities interactor. It hands the injected
 * repository to AmenitiesInteractor and fills in its three hooks, picking the hotel amenities list
 * from a loaded Hotel and wrapping it, with the property type, in HotelAmenitiesModel.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesInteractor
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import javax.inject.Inject

/**
 * Amenities of the hotel as a whole (hotel amenities segment).
 */
@FeatureScope
class HotelAmenitiesInteractor @Inject constructor(
    hotelInfoRepository: HotelInfoRepository
) : AmenitiesInteractor<HotelAmenitiesModel>(hotelInfoRepository) {

    override fun emptyModel(): HotelAmenitiesModel = HotelAmenitiesModel.Empty

    /**
     * Keeps hotelType in the model, unlike the room variant, which drops it.
     */
    override fun loadedDataModel(hotelType: PropertyType.Simple, data: List<Amenities.Amenity>): HotelAmenitiesModel =
        HotelAmenitiesModel.LoadedData(hotelType, data)

    override fun amenitiesList(info: Hotel): List<Amenities.Amenity> = info.amenitiesV2.hotelAmenities
}
