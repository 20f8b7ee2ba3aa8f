package com.calbelor.core.db.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.SearchParamsFactory

/**
 * A favorite hotel with the search stored for its city, if any.
 */
data class HotelWithSearchParams(
    @Embedded
    val hotelData: HotelDataEntity,
    @Relation(parentColumn = "hotel_city_id", entityColumn = "city_id")
    val searchParams: List<SearchParamsEntity>
) {

    /**
     * Without a stored search the hotel's city is searched with the default dates and guests.
     */
    fun toHotelDataWithSearchParams(): Pair<FavoriteHotelData, SearchParams> {
        val godHotel = hotelData.createHotelData()
        val city = godHotel.hotel.city
        // The relation joins on city_id, which is the primary key of favorite_search_params, so
        // the list holds at most one row. When it is empty, the hotel's city gets the default
        // search.
        val params = searchParams.firstOrNull()?.toSearchParams(city)
            ?: SearchParamsFactory.createDefaultSearchFormData(city)
        // The pair keeps the server id next to the hotel, so the favorite can be matched with the
        // account's copy.
        return FavoriteHotelData(godHotel, hotelData.serverId) to params
    }
}
