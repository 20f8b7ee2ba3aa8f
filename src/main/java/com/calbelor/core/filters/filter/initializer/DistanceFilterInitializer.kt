/*
 * Sets up the distance filter by choosing a distance target from the destination data and seasons,
 * and measuring the range of hotel distances to that target. It then picks a starting distance and
 * stores the range, initial params, hotels and availability on the filter. For the single-location
 * target kinds listed below, the start is a preset radius in the user's unit system, but only if
 * that radius lies inside the range and keeps enough hotels. Otherwise the start is the range's
 * upper end, which keeps every hotel with a known distance.
 */
package com.calbelor.core.filters.filter.initializer

import cyvatix.common.util.DistanceUtils
import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.filter.distance.DefaultDistanceTargetSelector
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.distance.UnitSystem
import kotlin.ranges.ClosedFloatingPointRange

object DistanceFilterInitializer {

    /**
     * Fewest hotels that must lie within the preset radius for that radius to become the starting
     * distance.
     */
    private const val INITIAL_MIN_HOTEL_COUNT = 10
    private const val INITIAL_USER_LOCATION_KMS = 5.0
    private const val INITIAL_USER_LOCATION_MILES = 3.0

    fun init(
        filter: DistanceFilter,
        profilePreferences: ProfilePreferences,
        destinationData: DestinationData,
        seasonsInCities: Map<City, List<Season>>,
        hotels: List<GodHotel>
    ) {
        val distanceTarget = DefaultDistanceTargetSelector().select(destinationData, seasonsInCities)
        val availableDistanceRange = hotels.distanceRangeTo(distanceTarget)
        val distance = initialDistance(
            distanceTarget = distanceTarget,
            availableDistanceRange = availableDistanceRange,
            items = hotels,
            unitSystem = profilePreferences.unitSystem.get()
        )
        filter.availableDistanceRange = availableDistanceRange
        filter.initialParams = DistanceFilter.Params(distance, distanceTarget)
        filter.hotels = hotels
        // A range whose end equals its start, such as when all hotels sit at one distance, leaves
        // nothing to narrow, so the filter is marked not available.
        filter.state = if (availableDistanceRange.endInclusive > availableDistanceRange.start) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    private fun initialDistance(
        distanceTarget: DistanceTarget,
        availableDistanceRange: ClosedFloatingPointRange<Double>,
        items: List<GodHotel>,
        unitSystem: UnitSystem
    ): Double {
        // Only these target kinds get the preset radius; every other target starts at the range's
        // upper end.
        if (distanceTarget is DistanceTarget.SingleLocation.UserLocation ||
            distanceTarget is DistanceTarget.SingleLocation.MapPoint ||
            distanceTarget is DistanceTarget.SingleLocation.Airport ||
            distanceTarget is DistanceTarget.SingleLocation.Poi ||
            distanceTarget is DistanceTarget.SingleLocation.Hotel
        ) {
            val targetDistance = initialDistanceForUserLocationTarget(unitSystem)
            val isInRange = targetDistance in availableDistanceRange
            // For example, a metric user gets 5 km, which is 5000 m; with a range of 200..12000 m
            // and ten or more hotels within 5000 m, the start is 5000.
            if (isInRange && checkDistanceFilterRemainsEnoughHotels(items, distanceTarget, targetDistance)) return targetDistance
        }
        return availableDistanceRange.endInclusive
    }

    private fun initialDistanceForUserLocationTarget(unitSystem: UnitSystem): Double {
        return when (unitSystem) {
            // Every unit system other than METRIC uses the 3-mile radius, which is about 4828 m.
            UnitSystem.METRIC -> DistanceUtils.kmsToMeters(INITIAL_USER_LOCATION_KMS).toDouble()
            else -> DistanceUtils.milesToMeters(INITIAL_USER_LOCATION_MILES).toDouble()
        }
    }

    private fun checkDistanceFilterRemainsEnoughHotels(
        hotels: List<GodHotel>,
        distanceTarget: DistanceTarget,
        distance: Double
    ): Boolean {
        return hotels.count { item ->
            val hotelDistance = distanceTarget.distanceTo(item.hotel) ?: return@count false
            hotelDistance <= distance
        } >= INITIAL_MIN_HOTEL_COUNT
    }
}
