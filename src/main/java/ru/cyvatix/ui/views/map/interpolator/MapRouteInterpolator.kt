/*
 * Keeps a route as one Android path in screen pixels and maps a progress fraction along it back to
 * a map position and heading. Subclasses supply the geometry in drawPath. restoreRoute rebuilds
 * the path and caches its total length and the cumulative fraction at each contour's end; it must
 * run before interpolate, usually from the subclass init once the subclass's own fields are set.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import timber.log.Timber

abstract class MapRouteInterpolator(private val mapProjection: Projection) {

    private val path: Path = Path()
    private var fullPathLength: Float = 0f
    private var endsOfSegments: List<Float> = listOf()

    fun restoreRoute() {
        path.reset()
        drawPath(path)
        fullPathLength = getLengthOfAllPath(path)
        // Example: contours of 100 px and 300 px give a total length of 400 and ends of [0.25,
        // 1.0].
        endsOfSegments = calculateEndOfEachSegment(path, fullPathLength)
    }

    open fun interpolate(fraction: Float): Result {
        val tangent = FloatArray(2)
        val position = FloatArray(2)
        val segmentIndex = calculatePositionInTheSegment(fraction, tangent, position)
        // The position is truncated to whole pixels before going back through the projection, and
        // the angle is the tangent's heading in screen degrees.
        val screenLocation = Point(position[0].toInt(), position[1].toInt())
        val location = mapProjection.fromScreenLocation(screenLocation)
        val angle = Math.toDegrees(Math.atan2(tangent[1].toDouble(), tangent[0].toDouble())).toFloat()
        return Result(location, segmentIndex, angle)
    }

    data class Result(val position: LatLng, val segmentIndex: Float, val angle: Float)

    abstract fun drawPath(path: Path)

    private fun calculatePositionInTheSegment(fraction: Float, tangent: FloatArray, position: FloatArray): Float {
        /**
         * Before restoreRoute, or when the path has no length, position and tangent stay zero, so
         * interpolate maps screen (0,0) and reports an angle of 0.
         */
        if (endsOfSegments.isEmpty() || fullPathLength == 0f) {
            Timber.e("Interpolator is not initialized. To initialization invoke restoreRoute() method")
            return 0f
        }

        val pathMeasure = PathMeasure(path, false)
        var currentSegmentNumber = 0f
        /**
         * Advances one contour for each end the fraction strictly passes; with ends [0.25, 1.0],
         * fraction 0.5 moves to the second contour and measures 0.25 × 400 = 100 px into it. The
         * returned value is that contour's starting fraction, 0.25 here, not a count.
         */
        for (endOfSegment in endsOfSegments.dropLast(1)) {
            if (fraction > endOfSegment) {
                pathMeasure.nextContour()
                currentSegmentNumber = endOfSegment
            }
        }
        val fractionInTheCurrentSegment = fraction - currentSegmentNumber
        pathMeasure.getPosTan(fractionInTheCurrentSegment * fullPathLength, position, tangent)
        return currentSegmentNumber
    }

    private fun getLengthOfAllPath(path: Path): Float {
        val pathMeasure = PathMeasure(path, false)
        var length = 0f
        do {
            length += pathMeasure.length
        } while (pathMeasure.nextContour())
        return length
    }

    private fun calculateEndOfEachSegment(path: Path, fullLength: Float): List<Float> {
        val list = mutableListOf<Float>()
        val pathMeasure = PathMeasure(path, false)
        var length = 0f
        do {
            length += pathMeasure.length / fullLength
            list.add(length)
        } while (pathMeasure.nextContour())
        return list
    }
}
