/*
 * Builds this package's CameraUpdate values for moving a map camera. Each method unwraps this
 * package's model types to the Play services objects they hold in original, calls the same-named
 * Play services factory, and wraps the result. No state is kept, and @JvmStatic lets Java callers
 * use the methods on the class without INSTANCE. The Play services factory needs the maps SDK to
 * be initialized before these calls.
 */
package com.ixdelia.maps

import android.graphics.Point

import com.google.android.gms.maps.CameraUpdateFactory as OriginalCameraUpdateFactory
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds

/**
 * Defines camera motions for the map camera.
 */
object CameraUpdateFactory {

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.newCameraPosition(cameraPosition.original)
    )

    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.newLatLng(latLng.original)
    )

    /**
     * padding is in pixels on each side; this form needs the map to be laid out already, so before
     * layout use the width and height overload.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.newLatLngBounds(bounds.original, padding)
    )

    /**
     * width and height give the pixel box the bounds must fit into, which lets this form be used
     * before the map is laid out.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.newLatLngBounds(bounds.original, width, height, padding)
    )

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.newLatLngZoom(latLng.original, zoom)
    )

    /**
     * Pixel offsets move the camera: positive x scrolls right and positive y scrolls down.
     */
    @JvmStatic
    fun scrollBy(xPixel: Float, yPixel: Float): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.scrollBy(xPixel, yPixel)
    )

    /**
     * focus is the screen pixel that stays fixed while zooming, and a negative amount zooms out.
     */
    @JvmStatic
    fun zoomBy(amount: Float, focus: Point): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.zoomBy(amount, focus)
    )

    @JvmStatic
    fun zoomBy(amount: Float): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.zoomBy(amount)
    )

    /**
     * Each call changes the zoom level by 1.0.
     */
    @JvmStatic
    fun zoomIn(): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.zoomIn()
    )

    @JvmStatic
    fun zoomOut(): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.zoomOut()
    )

    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate = CameraUpdate(
            OriginalCameraUpdateFactory.zoomTo(zoom)
    )

}
