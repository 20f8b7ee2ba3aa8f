package com.calbelor.sdk.engine

import com.calbelor.api.model.City
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.Season
import com.calbelor.sdk.model.SearchParams
import io.reactivex.functions.Function

/**
 * For each city of the search, the seasons (of the supported kinds: beach, ski) that the whole
 * stay falls into.
 */
internal class PrepareSeasonsInfoFunction(
    private val searchParams: SearchParams
) : Function<LocationInfoResponse, Map<City, List<Season>>> {

    override fun apply(locationInfo: LocationInfoResponse): Map<City, List<Season>> {
        val checkIn = searchParams.calendarData.checkIn
        val checkOut = searchParams.calendarData.checkOut
        // The union of the key sets keeps each city once, even with both hotels and places; a city
        // with no matching season still maps to an empty list.
        return (locationInfo.hotelsInCities.keys + locationInfo.poisInCities.keys)
            .associateWith { city ->
                city.seasons.filter { season ->
                    season.category in Season.SUPPORTED_CATEGORIES && season.contains(checkIn, checkOut)
                }
            }
    }
}
