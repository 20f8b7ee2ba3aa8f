/*
 * Builds the autocomplete model from the proto response. Cities, airports and places are mapped
 * one by one in response order, and hotels go to HotelMapper as a whole list together with the
 * response's locations map. Cities and places get a meta-search flag that is true when their id
 * appears in the matching id list of the shared meta-search info.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Airport
import com.calbelor.api.model.AutocompleteResponse

/**
 * Maps the destinations suggested for a typed text. The ids listed in
 * meta_search_required_items_info mark the cities, hotels and places that need a meta search.
 */
object AutocompleteResponseMapper {

    fun map(proto: com.calbelor.api.proto.AutocompleteResponse): AutocompleteResponse {
        // Read once and used for all four lists; if the proto leaves it unset, the getter returns
        // a default message whose id lists are empty, so nothing is flagged.
        val metaInfo = proto.metaSearchRequiredItemsInfo
        // Each contains() call scans its id list, so the cost grows with the number of items times
        // the number of ids.
        return AutocompleteResponse(
            cities = proto.citiesList.map { city ->
                CityMapper.map(city, metaInfo.locationsIdsList.contains(city.id))
            },
            hotels = HotelMapper.map(
                hotels = proto.hotelsList,
                locationsMap = proto.locationsMap,
                metaSearchRequiredIds = metaInfo.hotelsIdsList
            ),
            airports = proto.airportsList.map { airport ->
                Airport(
                    id = airport.id,
                    iata = airport.iata,
                    coordinates = CoordinatesMapper.map(airport.location),
                    latinName = airport.latinName,
                    name = airport.name,
                    metaSearchRequired = metaInfo.poisIdsList.contains(airport.id)
                )
            },
            pois = proto.poisList.map { poi ->
                PoiMapper.map(poi, metaInfo.poisIdsList.contains(poi.id))
            }
        )
    }
}
