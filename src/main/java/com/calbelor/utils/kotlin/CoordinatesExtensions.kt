/*
 * Converts between the API's Coordinates and the map LatLng type, copying latitude and longitude
 * unchanged. It also measures the distance from either type to a LatLng through the shared
 * simpleDistance function.
 */
package com.calbelor.utils.kotlin

import com.calbelor.api.model.Coordinates
import com.calbelor.core.location.kotlin.simpleDistance
import com.ixdelia.maps.model.LatLng

fun Coordinates.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toCoordinates(): Coordinates = Coordinates(latitude, longitude)

/**
 * Great-circle distance in metres.
 */
fun LatLng.simpleDistanceTo(point: LatLng): Double =
    simpleDistance(latitude, longitude, point.latitude, point.longitude)

/**
 * Great-circle distance in metres.
 */
fun Coordinates.simpleDistanceTo(point: LatLng): Double =
    simpleDistance(latitude, longitude, point.latitude, point.longitude)
