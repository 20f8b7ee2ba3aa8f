/*
 * Maps each destination type to what hotel distances are measured from. The when has no else
 * branch, so it must list every type; city destinations look up seasons for their own city and
 * fall back to the city center when none are found.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

class DefaultDistanceTargetSelector : DistanceTargetSelector {

    override fun select(
        destinationData: DestinationData,
        seasonsInCities: Map<City, List<Season>>?
    ): DistanceTarget = when (destinationData.type) {
        // checkNotNull throws IllegalStateException if an airport destination arrives without a
        // location name.
        DestinationType.LOCATION_AIRPORT -> DistanceTarget.SingleLocation.Airport(destinationData.location, checkNotNull(destinationData.locationName))
        DestinationType.LOCATION_POI -> DistanceTarget.SingleLocation.Poi((destinationData as DestinationData.Poi).poiData)
        DestinationType.HOTEL -> DistanceTarget.SingleLocation.Hotel((destinationData as DestinationData.Hotel).hotel)
        DestinationType.USER_LOCATION -> DistanceTarget.SingleLocation.UserLocation(destinationData.location)
        DestinationType.MAP_POINT -> DistanceTarget.SingleLocation.MapPoint(destinationData.location)
        DestinationType.CITY ->
            seasonsInCities?.let { seasonTarget(it, destinationData) }
                ?: DistanceTarget.SingleLocation.CityCenter(destinationData.location)
    }

    private fun seasonTarget(seasonsInCities: Map<City, List<Season>>, destinationData: DestinationData): DistanceTarget.MultipleLocations? {
        // Matches the map key whose id equals the destination's cityId; a missing city or an empty
        // season list returns null.
        val season = seasonsInCities.entries
            .find { it.key.id == destinationData.cityId }
            ?.value
            ?.firstOrNull()
            ?: return null
        return DistanceTarget.MultipleLocations(Season.Category.SEASON_TO_POIS.getValue(season.category))
    }
}
