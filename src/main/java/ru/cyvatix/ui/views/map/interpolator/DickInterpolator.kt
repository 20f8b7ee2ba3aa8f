/*
 * For each origin–destination pair, builds a figure of two touching circles beside the origin and
 * a round-topped shaft. Each figure is built upright in its own path and then rotated about the
 * origin so the tip lands on the destination. Figures are added with addPath, so each one brings
 * its own contours into the route the base class measures, even when pairs are chained.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.RectF

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import kotlin.Pair

class DickInterpolator(
    private val mapProjection: Projection,
    private val segments: List<Pair<LatLng, LatLng>>
) : MapRouteInterpolator(mapProjection) {

    init {
        restoreRoute()
    }

    override fun drawPath(path: Path) {
        var previousPointLatLng: LatLng? = null
        segments.forEach { (originLatLng, destinationLatLng) ->
            val originPoint = mapProjection.toScreenLocation(originLatLng)
            val endPoint = mapProjection.toScreenLocation(destinationLatLng)
            if (previousPointLatLng != originLatLng) {
                path.moveTo(originPoint.x.toFloat(), originPoint.y.toFloat())
            }
            drawPathSegment(path, originPoint, endPoint)
            previousPointLatLng = destinationLatLng
        }
    }

    private fun drawPathSegment(path: Path, startPosition: Point, endPosition: Point) {
        val dickLength = getLength(startPosition, endPosition).toInt()
        // Integer division: a 600 px segment gives a radius of 100, and a segment shorter than 6
        // px gives 0, which collapses the figure.
        val ballRadius = dickLength / 6
        val dickHeaderHeight = ballRadius
        val dickPathSegment = Path()

        drawRightBall(dickPathSegment, startPosition, ballRadius)
        drawLeftBall(dickPathSegment, startPosition, ballRadius)
        // The shaft is given the length minus one radius because it starts one radius above the
        // origin, so its tip ends exactly dickLength above the origin.
        drawPenis(dickPathSegment, startPosition, dickLength - ballRadius, ballRadius, dickHeaderHeight)
        rotateDick(dickPathSegment, startPosition, endPosition, ballRadius)
        path.addPath(dickPathSegment)
    }

    private fun drawLeftBall(path: Path, startPosition: Point, ballRadius: Int) {
        val centerLocation = Point(startPosition.x - ballRadius, startPosition.y)
        path.moveTo(centerLocation.x.toFloat(), centerLocation.y.toFloat())
        path.addCircle(centerLocation.x.toFloat(), centerLocation.y.toFloat(), ballRadius.toFloat(), Path.Direction.CCW)
    }

    private fun drawRightBall(path: Path, startPosition: Point, ballRadius: Int) {
        val centerLocation = Point(startPosition.x + ballRadius, startPosition.y)
        path.moveTo(centerLocation.x.toFloat(), centerLocation.y.toFloat())
        path.addCircle(centerLocation.x.toFloat(), centerLocation.y.toFloat(), ballRadius.toFloat(), Path.Direction.CCW)
    }

    private fun drawPenis(path: Path, startPosition: Point, dickLength: Int, ballRadius: Int, dickHeaderHeight: Int) {
        val leftBottomCorner = Point(startPosition.x - ballRadius, startPosition.y - ballRadius)
        path.moveTo(leftBottomCorner.x.toFloat(), leftBottomCorner.y.toFloat())
        // With 600 px, the shaft's sides run from y-100 up to y-500, and the cap is the top half
        // of a circle of radius 100 centred at y-500, reaching y-600.
        path.lineTo(leftBottomCorner.x.toFloat(), leftBottomCorner.y.toFloat() - dickLength + dickHeaderHeight)
        path.arcTo(
            leftBottomCorner.x.toFloat(),
            leftBottomCorner.y - dickLength.toFloat(),
            startPosition.x.toFloat() + ballRadius,
            leftBottomCorner.y - dickLength + dickHeaderHeight.toFloat() * 2,
            180f,
            180f,
            false
        )
        path.lineTo(leftBottomCorner.x.toFloat() + ballRadius * 2, leftBottomCorner.y.toFloat())
    }

    private fun rotateDick(path: Path, startPosition: Point, endPosition: Point, ballRadius: Int) {
        val angle = getAngle(startPosition, endPosition)
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val matrix = Matrix()
        // The bounds span the outer edges of both circles, and their bottom lies one radius below
        // the origin, so this pivot is the origin itself. The upright figure points at -90
        // degrees, so adding 90 turns it to the segment's direction.
        matrix.setRotate(angle + 90, bounds.centerX(), bounds.bottom - ballRadius)
        path.transform(matrix)
    }

    private fun getAngle(point1: Point, point2: Point): Float {
        return Math.toDegrees(Math.atan2(point2.y.toDouble() - point1.y, point2.x.toDouble() - point1.x)).toFloat()
    }

    private fun getLength(point1: Point, point2: Point): Float {
        val path = Path()
        path.moveTo(point1.x.toFloat(), point1.y.toFloat())
        path.lineTo(point2.x.toFloat(), point2.y.toFloat())
        return PathMeasure(path, false).length
    }
}
