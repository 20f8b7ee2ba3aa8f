/*
 * Destination kinds; Poi picks one of the two LOCATION_ values, MapPoint accepts any.
 */
package com.calbelor.sdk.model.params

public enum class DestinationType {
    CITY,
    HOTEL,
    USER_LOCATION,
    MAP_POINT,
    LOCATION_POI,
    LOCATION_AIRPORT,
}
