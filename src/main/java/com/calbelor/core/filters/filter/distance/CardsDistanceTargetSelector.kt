/*
 * Maps a destination to what hotel distances are measured from: hotel, user location and map point
 * types give single locations, and every other type tries season points of interest, falling back
 * to the city center.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

class CardsDistanceTargetSelector : DistanceTargetSelector {

    override fun select(
        destinationData: DestinationData,
        seasonsInCities: Map<City, List<Season>>?
    ): DistanceTarget = when (destinationData.type) {
        DestinationType.HOTEL -> DistanceTarget.SingleLocation.Hotel((destinationData as DestinationData.Hotel).hotel)
        DestinationType.USER_LOCATION -> DistanceTarget.SingleLocation.UserLocation(destinationData.location)
        DestinationType.MAP_POINT -> DistanceTarget.SingleLocation.SearchPoint(destinationData.location)
        else ->
            seasonsInCities?.let { getTargetForSeason(it) }
                ?: DistanceTarget.SingleLocation.CityCenter(destinationData.location)
    }

    /**
     * Ignores the destination's city and uses the first season in the first map entry; an empty
     * map or empty first list returns null, so the city center is used.
     */
    private fun getTargetForSeason(seasonsInCities: Map<City, List<Season>>): DistanceTarget.MultipleLocations? {
        val season = seasonsInCities.values.firstOrNull()
            ?.firstOrNull()
            ?: return null
        return DistanceTarget.MultipleLocations(Season.Category.SEASON_TO_POIS.getValue(season.category))
    }
}
