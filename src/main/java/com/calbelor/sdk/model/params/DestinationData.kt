/*
 * Adapts hotel, city and point-of-interest API models, plus a bare map point, into one sealed
 * shape with a type, coordinates, optional names, ids and counts. Each subclass fills every
 * property at construction from its wrapped object. It uses null for names it lacks and
 * NOT_DEFINED for ids and counts it lacks. Equality and hashing live in the base class and compare
 * these values rather than the subclass, so instances of different subclasses can be equal.
 * metaSearchRequired is left out of both.
 */
package com.calbelor.sdk.model.params

import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.kotlin.isAirport

public sealed class DestinationData {

    abstract val type: DestinationType
    abstract val location: Coordinates
    abstract val country: String?
    abstract val latinCityName: String?
    abstract val latinCountry: String?
    abstract val latinFullName: String?
    abstract val locationLatinName: String?
    abstract val destinationName: String?
    abstract val locationName: String?
    abstract val cityId: Int
    abstract val hotelId: Int
    abstract val hotelsCount: Int
    abstract val metaSearchRequired: Boolean

    /**
     * Takes the name, id, coordinates and metaSearchRequired from the hotel and everything else
     * from its city, so locationLatinName repeats latinCityName.
     */
    public class Hotel(
        public val hotel: com.calbelor.api.model.Hotel
    ) : DestinationData() {
        override val type: DestinationType = DestinationType.HOTEL
        override val location: Coordinates = hotel.coordinates
        override val country: String? = hotel.city.countryName
        override val latinCityName: String? = hotel.city.latinName
        override val latinCountry: String? = hotel.city.latinCountryName
        override val latinFullName: String? = hotel.city.latinFullName
        override val locationLatinName: String? = hotel.city.latinName
        override val destinationName: String? = hotel.name
        override val locationName: String? = hotel.city.name
        override val cityId: Int = hotel.city.id
        override val hotelId: Int = hotel.id
        override val hotelsCount: Int = hotel.city.hotelsCount
        override val metaSearchRequired: Boolean = hotel.metaSearchRequired
    }

    /**
     * Uses the city name for both destinationName and locationName and the city center as
     * location; hotelId is NOT_DEFINED.
     */
    public class City(
        public val city: com.calbelor.api.model.City
    ) : DestinationData() {
        override val type: DestinationType = DestinationType.CITY
        override val location: Coordinates = city.centerCoordinates
        override val country: String? = city.countryName
        override val latinCityName: String? = city.latinName
        override val latinCountry: String? = city.latinCountryName
        override val latinFullName: String? = city.latinFullName
        override val locationLatinName: String? = city.latinName
        override val destinationName: String? = city.name
        override val locationName: String? = city.name
        override val cityId: Int = city.id
        override val hotelId: Int = NOT_DEFINED
        override val hotelsCount: Int = city.hotelsCount
        override val metaSearchRequired: Boolean = city.metaSearchRequired
    }

    public class Poi(public val poiData: com.calbelor.api.model.Poi) : DestinationData() {
        /**
         * Chosen once at construction from the wrapped Poi; any point that is not an airport gets
         * LOCATION_POI.
         */
        override val type: DestinationType =
            if (poiData.isAirport()) DestinationType.LOCATION_AIRPORT else DestinationType.LOCATION_POI
        /**
         * The Nothing? type narrows the override so only null can be stored, unlike
         * locationLatinName, which keeps String? with a null value.
         */
        override val country: Nothing? = null
        override val latinCityName: Nothing? = null
        override val latinCountry: Nothing? = null
        override val latinFullName: Nothing? = null
        override val locationLatinName: String? = null
        override val destinationName: Nothing? = null
        override val locationName: String? = poiData.name
        override val location: Coordinates = poiData.coordinates
        override val cityId: Int = NOT_DEFINED
        override val hotelId: Int = NOT_DEFINED
        override val hotelsCount: Int = NOT_DEFINED
        override val metaSearchRequired: Boolean = poiData.metaSearchRequired
    }

    /**
     * The caller supplies type and location, and nothing checks the type, so a MapPoint can carry
     * any DestinationType, including CITY or HOTEL. All names are null, ids and counts are
     * NOT_DEFINED, and metaSearchRequired is false.
     */
    public class MapPoint(
        override val type: DestinationType,
        override val location: Coordinates
    ) : DestinationData() {
        override val country: Nothing? = null
        override val latinCityName: Nothing? = null
        override val latinCountry: Nothing? = null
        override val latinFullName: Nothing? = null
        override val locationLatinName: String? = null
        override val destinationName: Nothing? = null
        override val locationName: String? = null
        override val cityId: Int = NOT_DEFINED
        override val hotelId: Int = NOT_DEFINED
        override val hotelsCount: Int = NOT_DEFINED
        override val metaSearchRequired: Boolean = false
    }

    /**
     * Compares type, location, the seven name properties, cityId, hotelId and hotelsCount. Two
     * MapPoints with equal type and location are always equal, since all their other values are
     * fixed.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationData) return false

        if (type != other.type) return false
        if (location != other.location) return false
        if (country != other.country) return false
        if (latinCityName != other.latinCityName) return false
        if (latinCountry != other.latinCountry) return false
        if (latinFullName != other.latinFullName) return false
        if (locationLatinName != other.locationLatinName) return false
        if (destinationName != other.destinationName) return false
        if (locationName != other.locationName) return false
        if (cityId != other.cityId) return false
        if (hotelId != other.hotelId) return false
        return hotelsCount == other.hotelsCount
    }

    /**
     * Combines the same twelve values as equals with the 31 multiplier. Nulls contribute 0 and Int
     * overflow wraps, so equal objects get equal hashes.
     */
    public override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (latinCityName?.hashCode() ?: 0)
        result = 31 * result + (latinCountry?.hashCode() ?: 0)
        result = 31 * result + (latinFullName?.hashCode() ?: 0)
        result = 31 * result + (locationLatinName?.hashCode() ?: 0)
        result = 31 * result + (destinationName?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + cityId
        result = 31 * result + hotelId
        result = 31 * result + hotelsCount
        return result
    }

    private companion object {
        /**
         * Value -1 marks ids and counts that the wrapped object does not provide.
         */
        const val NOT_DEFINED = -1
    }
}
