/*
 * Models what a hotel's distance is measured from, as a serializable sealed hierarchy. Every
 * single-point target measures from the hotel's coordinates to one fixed location with
 * simpleDistanceTo. The category target reads a stored value from the hotel's nearest-POI map
 * instead.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Coordinates
import com.calbelor.core.location.kotlin.simpleDistanceTo
import java.io.Serializable

sealed class DistanceTarget : Serializable {

    /**
     * Only MultipleLocations can return null here; every SingleLocation subtype returns a value.
     */
    abstract fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double?

    sealed class SingleLocation(open val location: Coordinates) : DistanceTarget() {

        override fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double =
            hotel.coordinates.simpleDistanceTo(location)

        data class SearchPoint(
            override val location: Coordinates,
            val locationName: String? = null
        ) : SingleLocation(location)

        data class CityCenter(override val location: Coordinates, val locationName: String? = null) :
            SingleLocation(location)

        // The location comes from the wrapped hotel's coordinates, so it is not passed separately.
        data class Hotel(val hotel: com.calbelor.api.model.Hotel) : SingleLocation(hotel.coordinates)

        data class Airport(override val location: Coordinates, val locationName: String) :
            SingleLocation(location)

        // The location comes from the wrapped POI's coordinates.
        data class Poi(val poi: com.calbelor.api.model.Poi) : SingleLocation(poi.coordinates)

        data class UserLocation(override val location: Coordinates) : SingleLocation(location)

        data class MapPoint(override val location: Coordinates) : SingleLocation(location)
    }

    data class MultipleLocations(val category: String) : DistanceTarget() {

        // Uses the distance to the nearest POI of this category, if the hotel has one
        override fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double? {
            // Gives null when the map has no entry for this category; otherwise the pair's second
            // value is converted to Double.
            return hotel.nearestPoisByCategory[category]?.second?.toDouble()
        }
    }

}
