/*
 * Turns a list of origin–destination pairs into one Android path of cubic curves in screen pixels,
 * one curve per pair. A pair that continues from the previous destination is appended to the same
 * contour, while a break starts a new contour, which the base class treats as a separate piece of
 * the route. Each curve's two control points come from rotating half-segment vectors by fixed
 * angles, chosen by the pair's compass direction.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Path
import android.graphics.Point

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import kotlin.Pair
import kotlin.math.cos
import kotlin.math.sin

class BezierInterpolator(
    private val mapProjection: Projection,
    private val segments: List<Pair<LatLng, LatLng>>
) : MapRouteInterpolator(mapProjection) {

    companion object {
        /**
         * Precomputed sine and cosine pairs for the two rotation angles; a turn of 290 degrees
         * equals a turn of -70 degrees.
         */
        private val SIN_50 = sin(Math.toRadians(50.0))
        private val COS_50 = cos(Math.toRadians(50.0))
        private val SIN_290 = sin(Math.toRadians(290.0))
        private val COS_290 = cos(Math.toRadians(290.0))
    }

    init {
        restoreRoute()
    }

    override fun drawPath(path: Path) {
        var previousPointLatLng: LatLng? = null
        segments.forEach { (originLatLng, destinationLatLng) ->
            val originPoint = mapProjection.toScreenLocation(originLatLng)
            val endPoint = mapProjection.toScreenLocation(destinationLatLng)
            // The first pair always moves to its origin because previousPointLatLng starts as
            // null, and only origins whose coordinates exactly equal the previous destination join
            // that contour.
            if (previousPointLatLng != originLatLng) {
                path.moveTo(originPoint.x.toFloat(), originPoint.y.toFloat())
            }
            drawPathSegment(path, originPoint, endPoint, originLatLng, destinationLatLng)
            previousPointLatLng = destinationLatLng
        }
    }

    private fun drawPathSegment(
        path: Path,
        originPoint: Point,
        endPoint: Point,
        originLatLng: LatLng,
        destinationLatLng: LatLng
    ) {
        val centerLocation = Point((originPoint.x + endPoint.x) / 2, (originPoint.y + endPoint.y) / 2)

        val cosFirstPoint: Double
        val sinFirstPoint: Double
        val cosLastPoint: Double
        val sinLastPoint: Double
        // Pairs where both coordinates rise, or where neither rises, get 50 then 290 degrees, and
        // the other two directions get the reverse; an equal longitude or latitude falls into the
        // else branches.
        if (originLatLng.longitude < destinationLatLng.longitude) {
            if (originLatLng.latitude < destinationLatLng.latitude) {
                cosFirstPoint = COS_50
                sinFirstPoint = SIN_50
                cosLastPoint = COS_290
                sinLastPoint = SIN_290
            } else {
                cosFirstPoint = COS_290
                sinFirstPoint = SIN_290
                cosLastPoint = COS_50
                sinLastPoint = SIN_50
            }
        } else {
            if (originLatLng.latitude < destinationLatLng.latitude) {
                cosFirstPoint = COS_290
                sinFirstPoint = SIN_290
                cosLastPoint = COS_50
                sinLastPoint = SIN_50
            } else {
                cosFirstPoint = COS_50
                sinFirstPoint = SIN_50
                cosLastPoint = COS_290
                sinLastPoint = SIN_290
            }
        }

        // Control points: the half-segment vectors rotated around the origin and the middle point
        val firstPoint = Point(
            ((centerLocation.x - originPoint.x) * cosFirstPoint - (centerLocation.y - originPoint.y) * sinFirstPoint + originPoint.x).toInt(),
            ((centerLocation.x - originPoint.x) * sinFirstPoint + (centerLocation.y - originPoint.y) * cosFirstPoint + originPoint.y).toInt()
        )

        val lastPoint = Point(
            ((endPoint.x - centerLocation.x) * cosLastPoint - (endPoint.y - centerLocation.y) * sinLastPoint + centerLocation.x).toInt(),
            ((endPoint.x - centerLocation.x) * sinLastPoint + (endPoint.y - centerLocation.y) * cosLastPoint + centerLocation.y).toInt()
        )

        // Example: origin (0,0), end (200,0), with 50 then 290 degrees, gives control points
        // (64,76) and (134,-93) after truncation. They sit on opposite sides of the line, so the
        // curve is S-shaped.
        path.cubicTo(firstPoint.x.toFloat(), firstPoint.y.toFloat(), lastPoint.x.toFloat(), lastPoint.y.toFloat(), endPoint.x.toFloat(), endPoint.y.toFloat())
    }
}
