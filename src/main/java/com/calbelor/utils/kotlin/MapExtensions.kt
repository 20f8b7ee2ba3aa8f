/*
 * Computes map geometry: computeOffset moves a point along a heading on a sphere,
 * toBoundsWithRadius uses it to build a square around a point, and computeZoomLevel finds the
 * largest whole zoom that fits given bounds into a map's pixel size, using Mercator latitude and a
 * 256-pixel world. It also renders a vector drawable into a bitmap descriptor.
 */
package com.calbelor.utils.kotlin

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds

fun LatLng.toBoundsWithRadius(radiusInMeters: Double): LatLngBounds {
    // A corner placed radius·√2 away along a diagonal sits roughly radius from the centre on each
    // axis.
    val directionalDistance = radiusInMeters * Math.sqrt(2.0)
    val bottomLeft = computeOffset(directionalDistance, 225.0)
    val topRight = computeOffset(directionalDistance, 45.0)
    return LatLngBounds(bottomLeft, topRight)
}

fun LatLngBounds.computeZoomLevel(
    mapWidthPx: Int,
    mapHeightPx: Int,
    minZoom: Float,
    maxZoom: Float
): Float {
    // latRad yields half the Mercator y, so dividing the span by π gives the fraction of world
    // height.
    val latFraction = (latRad(northeast.latitude) - latRad(southwest.latitude)) / Math.PI

    val lngDiff = northeast.longitude - southwest.longitude
    // A negative span crosses the antimeridian: southwest 170 and northeast -170 give -340, which
    // becomes 20, a fraction of 20/360.
    val lngFraction = (if (lngDiff < 0) lngDiff + 360 else lngDiff) / 360

    val latZoom = zoom(mapHeightPx, WORLD_PX_HEIGHT, latFraction)
    val lngZoom = zoom(mapWidthPx, WORLD_PX_WIDTH, lngFraction)

    // The smaller zoom fits both axes, and the result is then clamped to minZoom..maxZoom.
    val zoom = Math.min(latZoom, lngZoom)
    return if (zoom > maxZoom) {
        maxZoom
    } else if (zoom < minZoom) {
        minZoom
    } else {
        zoom
    }

}

inline fun <T> LatLngBounds.Builder.include(
    items: List<T>,
    selector: (T) -> LatLng
): LatLngBounds.Builder {
    items.forEach { include(selector(it)) }
    return this
}

val LatLngBounds.diagonal: Double get() = northeast.simpleDistanceTo(southwest)

private fun latRad(lat: Double): Double {
    val sin = Math.sin(lat * Math.PI / 180)
    val radX2 = Math.log((1 + sin) / (1 - sin)) / 2
    // Clamping to ±π keeps latitudes near the poles finite.
    return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2
}

private fun zoom(mapPx: Int, worldPx: Int, fraction: Double): Float {
    // This is log2(mapPx / (256·fraction)), floored, so 512 px and a fraction of 0.25 give 3. A
    // zero fraction yields infinity, which the caller clamps to maxZoom.
    return Math.floor(Math.log(mapPx.toDouble() / worldPx / fraction) / LN2).toFloat()
}

fun LatLng.computeOffset(distance: Double, heading: Double): LatLng {
    val distance = distance / EARTH_RADIUS
    val heading = Math.toRadians(heading)
    val fromLat = Math.toRadians(latitude)
    val fromLng = Math.toRadians(longitude)
    val cosDistance = Math.cos(distance)
    val sinDistance = Math.sin(distance)
    val sinFromLat = Math.sin(fromLat)
    val cosFromLat = Math.cos(fromLat)
    val sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading)
    val dLng = Math.atan2(
        sinDistance * cosFromLat * Math.sin(heading),
        cosDistance - sinFromLat * sinLat
    )
    return LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng))
}

private const val EARTH_RADIUS = 6371009.0
private const val WORLD_PX_HEIGHT = 256
private const val WORLD_PX_WIDTH = 256
private val LN2 = Math.log(2.0)

fun BitmapDescriptorFactory.fromVectorDrawable(context: Context, resourceId: Int): BitmapDescriptor {
    val vectorDrawable = ContextCompat.getDrawable(context, resourceId)
            ?: throw Resources.NotFoundException("VectorDrawable resource ID #0x" + Integer.toHexString(resourceId))
    // The bounds must equal the intrinsic size so that draw fills the whole bitmap.
    vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val drawableCanvas = Canvas(bitmap)
    vectorDrawable.draw(drawableCanvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
