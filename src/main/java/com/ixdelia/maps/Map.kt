/*
 * Declares the map surface the app codes against. It offers read-only zoom limits, projection, UI
 * settings and camera position, and setters for style, type, zoom bounds and padding. It also has
 * listener setters typed by JetMap's nested interfaces, camera moves, and calls that add shapes
 * and markers.
 */
package com.ixdelia.maps

import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.MapStyleOptions
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

/**
 * A map the app draws on and moves, independent of the map SDK behind it (see [JetMap]).
 */
interface Map {

    val maxZoomLevel: Float

    val minZoomLevel: Float

    val projection: Projection

    val uiSettings: UiSettings

    val isMyLocationEnabled: Boolean

    val cameraPosition: CameraPosition

    fun setMyLocationEnabled(enabled: Boolean)

    fun setMapStyle(style: MapStyleOptions)

    fun setMapType(type: Int)

    fun setMinZoomPreference(level: Float)

    fun setMaxZoomPreference(level: Float)

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Listener and callback parameters are nullable, so null is a valid argument at the type
     * level.
     */
    fun setOnPolygonClickListener(listener: JetMap.OnPolygonClickListener?)

    fun setOnMarkerClickListener(listener: JetMap.OnMarkerClickListener?)

    fun setOnMapLoadedCallback(callback: JetMap.OnMapLoadedCallback?)

    fun setOnMapClickListener(listener: JetMap.OnMapClickListener?)

    fun setOnCameraMoveListener(listener: JetMap.OnCameraMoveListener?)

    fun moveCamera(update: CameraUpdate)

    fun setOnCameraChangeListener(listener: JetMap.OnCameraChangeListener?)

    fun clear()

    fun addPolygon(options: PolygonOptions): Polygon

    fun animateCamera(update: CameraUpdate)

    /**
     * The overloads add, in turn, a completion callback and then a duration in milliseconds.
     */
    fun animateCamera(update: CameraUpdate, callback: JetMap.CancelableCallback?)

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: JetMap.CancelableCallback?)

    /**
     * Unlike addPolygon, the result is nullable, so callers must handle a marker that was not
     * created.
     */
    fun addMarker(options: MarkerOptions): Marker?

    fun snapshot(callback: JetMap.OnShapshotReadyCallback)
}
