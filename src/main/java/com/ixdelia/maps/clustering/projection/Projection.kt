package com.ixdelia.maps.clustering.projection

import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin

/**
 * A position in the spherical Mercator projection of the world onto the unit square: x grows to
 * the east, y to the south, both from 0 to 1.
 */
data class Point(val x: Double, val y: Double)

fun LatLng.toPoint(): Point {
    /**
     * Longitude -180 gives x 0, longitude 0 gives 0.5 and longitude 180 gives 1.
     */
    val x = longitude / 360.0 + 0.5
    val sinY = sin(Math.toRadians(latitude))
    /**
     * Mercator y, flipped so that north is small. Latitude 0 gives 0.5, and at the poles, where
     * sinY is ±1, y becomes infinite.
     */
    val y = 0.5 * ln((1 + sinY) / (1 - sinY)) / -(2 * PI) + 0.5
    return Point(x, y)
}

fun Point.toLatLng(): LatLng {
    val longitude = (x - 0.5) * 360.0
    // Inverse of toPoint: y 0.5 gives exp(0) = 1, atan(1) * 2 = 90 degrees, so latitude 0.
    val latitude = 90.0 - Math.toDegrees(atan(exp(-(0.5 - y) * 2 * PI)) * 2)
    return LatLng(latitude, longitude)
}

/**
 * The bounds of the square of side [span] (in projected units) centred on [point].
 */
fun createBondsFromSpan(point: Point, span: Double): LatLngBounds {
    val halfSpan = span / 2
    val northWest = Point(point.x - halfSpan, point.y - halfSpan).toLatLng()
    val southEast = Point(point.x + halfSpan, point.y + halfSpan).toLatLng()
    // y grows southward, so the southwest corner takes southEast's latitude and northWest's
    // longitude.
    return LatLngBounds(LatLng(southEast.latitude, northWest.longitude), LatLng(northWest.latitude, southEast.longitude))
}
