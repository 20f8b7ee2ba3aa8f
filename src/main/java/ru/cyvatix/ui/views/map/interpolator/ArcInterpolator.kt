/*
 * Builds one half-oval arc that starts at a fixed map location and is turned about that start by a
 * given angle. Its size comes from the on-screen diagonal of the supplied bounds, and the base
 * class measures and walks the resulting path.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.RectF

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class ArcInterpolator(
    private val projection: Projection,
    private val centerLocation: LatLng,
    private val angle: Float,
    relativeRadius: Float,
    mapBounds: LatLngBounds
) : MapRouteInterpolator(projection) {

    private val radius: Float

    init {
        val topLeft = projection.toScreenLocation(mapBounds.northeast)
        val bottomRight = projection.toScreenLocation(mapBounds.southwest)
        // The radius must be set before restoreRoute runs, because drawPath reads it; for example,
        // a 1000 px diagonal with relativeRadius 0.4 gives 400.
        radius = getLength(topLeft, bottomRight) * relativeRadius
        restoreRoute()
    }

    override fun drawPath(path: Path) {
        val location = projection.toScreenLocation(centerLocation)
        // The oval is radius/2 wide and radius tall, with its left edge on the location, so
        // sweeping 180 degrees from 180 draws its upper half from the location to a point radius/2
        // to the right.
        path.arcTo(
            RectF(
                location.x.toFloat(),
                location.y.toFloat() - radius / 2,
                location.x.toFloat() + radius / 2,
                location.y.toFloat() + radius / 2),
            180f,
            180f,
            true
        )
        rotate(path, angle)
    }

    private fun rotate(path: Path, angle: Float) {
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val matrix = Matrix()
        matrix.postScale(-1f, 1f)
        // The arc's bounds have their left edge at the location's x and their bottom at its y, so
        // this pivot is the arc's start point.
        matrix.setRotate(angle + 90, bounds.left, bounds.bottom)
        path.transform(matrix)
    }

    private fun getLength(point1: Point, point2: Point): Float {
        val path = Path()
        path.moveTo(point1.x.toFloat(), point1.y.toFloat())
        path.lineTo(point2.x.toFloat(), point2.y.toFloat())
        return PathMeasure(path, false).length
    }
}
