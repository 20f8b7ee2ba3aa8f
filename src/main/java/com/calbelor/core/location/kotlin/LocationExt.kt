/*
 * Converts between Coordinates and Android Location and measures the distance between any pair of
 * them. Every simpleDistanceTo overload unpacks both points' latitude and longitude into
 * simpleDistance.
 */
package com.calbelor.core.location.kotlin

import android.location.Location
import com.calbelor.api.model.Coordinates
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Copies only latitude and longitude, so every other Location field keeps its constructor default.
 */
fun Coordinates.toLocation(): Location {
    val location = Location("")
    location.latitude = latitude
    location.longitude = longitude
    return location
}

fun Location.toCoordinates(): Coordinates {
    return Coordinates(latitude, longitude)
}

fun Coordinates.simpleDistanceTo(point: Coordinates): Double {
    return simpleDistance(latitude, longitude, point.latitude, point.longitude)
}

fun Coordinates.simpleDistanceTo(point: Location): Double {
    return simpleDistance(latitude, longitude, point.latitude, point.longitude)
}

fun Location.simpleDistanceTo(point: Location): Double {
    return simpleDistance(latitude, longitude, point.latitude, point.longitude)
}

fun Location.simpleDistanceTo(point: Coordinates): Double {
    return simpleDistance(latitude, longitude, point.latitude, point.longitude)
}

/**
 * Degrees-to-radians factor: 180 degrees times this factor gives PI.
 */
private const val PI_RAD = Math.PI / 180.0

// Great-circle distance in meters by the spherical law of cosines
fun simpleDistance(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
    // Identical points return exactly 0.0 without running any trigonometry.
    if (lat1 == lat2 && long1 == long2) return 0.0
    val phi1 = lat1 * PI_RAD
    val phi2 = lat2 * PI_RAD
    val lam1 = long1 * PI_RAD
    val lam2 = long2 * PI_RAD
    // For example, two equator points one degree of longitude apart give acos(cos(PI/180)) =
    // 0.017453 radians, and times 6371010 that is about 111195 meters.
    return 6371010.0 * acos(sin(phi1) * sin(phi2) + cos(phi1) * cos(phi2) * cos(lam2 - lam1))
}
