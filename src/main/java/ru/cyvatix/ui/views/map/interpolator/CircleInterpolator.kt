/*
 * Draws a full clockwise circle around centerLocation that passes through pointLocation, in screen
 * pixels. It then rotates the circle about its own center toward pointLocation, and the base class
 * walks around it.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.RectF

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

class CircleInterpolator(
    private val projector: Projection,
    private val centerLocation: LatLng,
    private val pointLocation: LatLng
) : MapRouteInterpolator(projector) {

    init {
        restoreRoute()
    }

    override fun drawPath(path: Path) {
        val centerPosition = projector.toScreenLocation(centerLocation)
        val pointPosition = projector.toScreenLocation(pointLocation)
        path.addCircle(
            centerPosition.x.toFloat(),
            centerPosition.y.toFloat(),
            getDistance(centerPosition, pointPosition),
            Path.Direction.CW
        )
        // Rotating a circle about its center leaves the shape unchanged and only moves where the
        // contour starts, which is where fraction 0 of interpolate lies.
        val angle = getAngle(centerPosition, pointPosition)
        rotate(path, angle)
    }

    private fun rotate(path: Path, angle: Float) {
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val matrix = Matrix()
        matrix.setRotate(angle, bounds.centerX(), bounds.centerY())
        path.transform(matrix)
    }

    private fun getAngle(point1: Point, point2: Point): Float {
        // Returns degrees in screen coordinates, where y grows downward, which matches the
        // direction Matrix.setRotate turns; a point straight below the center gives 90.
        return Math.toDegrees(Math.atan2(
            point2.y.toDouble() - point1.y,
            point2.x.toDouble() - point1.x
        )).toFloat()
    }

    private fun getDistance(point1: Point, point2: Point): Float {
        val path = Path()
        path.moveTo(point1.x.toFloat(), point1.y.toFloat())
        path.lineTo(point2.x.toFloat(), point2.y.toFloat())
        // Returns the length of a single straight line, which is the pixel distance: (0,0) to
        // (3,4) gives 5.
        return PathMeasure(path, false).length
    }
}
