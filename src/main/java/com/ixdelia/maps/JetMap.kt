/*
 * Adapts a Google Maps GoogleMap to the Map interface by passing each call to the wrapped
 * instance. Values coming out of the map, such as the projection, camera position, markers,
 * polygons and clicked points, are wrapped in this package's model types. Values going in are
 * unwrapped through their original property. Each listener setter turns a package listener into
 * the matching Google listener, or passes null to remove the registration. The nested interfaces
 * are the callbacks callers implement, and a private adapter connects the animation callback.
 */
package com.ixdelia.maps

import android.graphics.Bitmap
import androidx.annotation.RequiresPermission
import com.google.android.gms.maps.GoogleMap
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.MapStyleOptions
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

/**
 * Every member only delegates to original and keeps no state of its own; original is internal so
 * code in this module can reach the Google object directly.
 */
class JetMap(internal val original: GoogleMap) : Map {
    override val maxZoomLevel: Float
        get() = original.maxZoomLevel

    override val minZoomLevel: Float
        get() = original.minZoomLevel

    /**
     * Like uiSettings and cameraPosition below, each read builds a new wrapper around what the
     * Google map returns at that moment, and nothing is cached.
     */
    override val projection: Projection
        get() = Projection(original.projection)

    override val uiSettings: UiSettings
        get() = UiSettings(original.uiSettings)

    override val isMyLocationEnabled: Boolean
        get() = original.isMyLocationEnabled

    override val cameraPosition: CameraPosition
        get() = CameraPosition(original.cameraPosition)

    @RequiresPermission(anyOf = ["android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"])
    override fun setMyLocationEnabled(enabled: Boolean) {
        // The annotation on this method declares the permission requirement, so lint checks it at
        // the callers and the warning here is suppressed.
        @Suppress("MissingPermission") original.isMyLocationEnabled = enabled
    }

    override fun setMapStyle(style: MapStyleOptions) {
        original.setMapStyle(style.original)
    }

    /**
     * The type is passed through as given; the MAP_TYPE constants in the companion hold the values
     * the Google map accepts.
     */
    override fun setMapType(type: Int) {
        original.mapType = type
    }

    override fun setMinZoomPreference(level: Float) {
        original.setMinZoomPreference(level)
    }

    override fun setMaxZoomPreference(level: Float) {
        original.setMaxZoomPreference(level)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        original.setPadding(left, top, right, bottom)
    }

    override fun setOnPolygonClickListener(listener: OnPolygonClickListener?) {
        // A null listener removes any earlier registration; otherwise each click wraps the Google
        // polygon in a new Polygon before calling the listener.
        original.setOnPolygonClickListener(
            if (listener != null)
                GoogleMap.OnPolygonClickListener { listener.onPolygonClick(Polygon(it)) }
            else null
        )
    }

    override fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        // The Boolean that the listener returns becomes the lambda's result and goes straight back
        // to the Google map.
        original.setOnMarkerClickListener(
            if (listener != null)
                GoogleMap.OnMarkerClickListener { listener.onMarkerClick(Marker(it)) }
            else null
        )
    }

    override fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        original.setOnMapLoadedCallback(
            if (callback != null)
                GoogleMap.OnMapLoadedCallback { callback.onMapLoaded() }
            else null
        )
    }

    override fun setOnMapClickListener(listener: OnMapClickListener?) {
        original.setOnMapClickListener(
            if (listener != null)
                GoogleMap.OnMapClickListener { listener.onMapClick(LatLng(it)) }
            else null
        )
    }

    override fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        original.setOnCameraMoveListener(
            if (listener != null)
                GoogleMap.OnCameraMoveListener { listener.onCameraMove() }
            else null
        )
    }

    override fun moveCamera(update: CameraUpdate) {
        original.moveCamera(update.original)
    }

    // Camera changes are reported once the camera has become idle.
    override fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        // The position given to the listener is read through this class's cameraPosition getter
        // when the idle event fires, so it wraps the position where the camera settled.
        original.setOnCameraIdleListener(
            if (listener != null)
                GoogleMap.OnCameraIdleListener { listener.onCameraChange(cameraPosition) }
            else null
        )
    }

    override fun clear() {
        original.clear()
    }

    override fun addPolygon(options: PolygonOptions): Polygon {
        // Unlike addMarker, the result is wrapped without a null check.
        return original.addPolygon(options.original).let(::Polygon)
    }

    override fun animateCamera(update: CameraUpdate) {
        original.animateCamera(update.original)
    }

    override fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) {
        original.animateCamera(update.original,
            if (callback != null) {
                OriginalCancelableCallback(callback)
            } else null
        )
    }

    override fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        original.animateCamera(update.original, durationMs,
            if (callback != null) {
                OriginalCancelableCallback(callback)
            } else null
        )
    }

    override fun addMarker(options: MarkerOptions): Marker? {
        // The Google map's result may be null; the safe call keeps it null instead of wrapping it,
        // hence the nullable return.
        return original.addMarker(options.original)?.let(::Marker)
    }

    override fun snapshot(callback: OnShapshotReadyCallback) {
        original.snapshot { callback.onSnapshotReady(it) }
    }

    /**
     * Re-exports the Google map type values so that callers of setMapType can reach them through
     * JetMap.
     */
    companion object {
        const val MAP_TYPE_NONE = GoogleMap.MAP_TYPE_NONE
        const val MAP_TYPE_NORMAL = GoogleMap.MAP_TYPE_NORMAL
        const val MAP_TYPE_SATELLITE = GoogleMap.MAP_TYPE_SATELLITE
        const val MAP_TYPE_TERRAIN = GoogleMap.MAP_TYPE_TERRAIN
        const val MAP_TYPE_HYBRID = GoogleMap.MAP_TYPE_HYBRID
    }

    interface OnCameraChangeListener {
        fun onCameraChange(position: CameraPosition)
    }

    interface OnCameraMoveListener {
        fun onCameraMove()
    }

    interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    interface OnPolygonClickListener {
        fun onPolygonClick(polygon: Polygon)
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface CancelableCallback {
        fun onCancel()

        fun onFinish()
    }

    interface OnShapshotReadyCallback {
        fun onSnapshotReady(bitmap: Bitmap)
    }

    /**
     * Relays each Google animation event to the method of the same name on the wrapped callback;
     * each animateCamera call with a callback gets its own adapter.
     */
    private class OriginalCancelableCallback(val callback: CancelableCallback) : GoogleMap.CancelableCallback {
        override fun onFinish() {
            callback.onFinish()
        }

        override fun onCancel() {
            callback.onCancel()
        }
    }
}
