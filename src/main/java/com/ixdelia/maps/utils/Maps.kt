/*
 * Extension helpers for JetMap that apply fixed UI-setting presets and turn its listener
 * interfaces into Kotlin lambdas. Each on* helper passes an anonymous listener object to the
 * matching setter, and that object forwards each callback to the lambda.
 */
package com.ixdelia.maps.utils

import android.location.Location
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.Projection
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker

fun JetMap.setDefaultUiMode() {
    with(uiSettings) {
        isMapToolbarEnabled = false
        isCompassEnabled = true
        isIndoorLevelPickerEnabled = false
        isMyLocationButtonEnabled = false
        isZoomControlsEnabled = false
    }
}

/**
 * Unlike setDefaultUiMode, this also disables every gesture and the compass, so the user cannot
 * pan, zoom or rotate the map by touch.
 */
fun JetMap.setImmutableUiMode() {
    with(uiSettings) {
        setAllGesturesEnabled(false)
        isCompassEnabled = false
        isMapToolbarEnabled = false
        isMyLocationButtonEnabled = false
        isZoomControlsEnabled = false
    }
}

fun Location.toLatLng() = LatLng(latitude, longitude)

fun JetMap.onCameraChange(listener: (projection: Projection, zoom: Float) -> Unit) {
    setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {

        override fun onCameraChange(position: CameraPosition) {
            // Projection and zoom are read from the map when the callback fires, and the position
            // argument is not used.
            listener(projection, cameraPosition.zoom)
        }
    })
}

fun JetMap.onCameraMove(listener: () -> Unit) {
    setOnCameraMoveListener(object : JetMap.OnCameraMoveListener {

        override fun onCameraMove() {
            listener()
        }
    })
}

fun JetMap.onMarkerClick(listener: (Marker) -> Boolean) {
    setOnMarkerClickListener(object : JetMap.OnMarkerClickListener {

        // The lambda's Boolean is returned to the map unchanged as the listener's result.
        override fun onMarkerClick(marker: Marker) = listener(marker)
    })
}

fun JetMap.onMapClick(listener: () -> Unit) {
    setOnMapClickListener(object : JetMap.OnMapClickListener {

        // The clicked point is dropped, so the listener only learns that a click happened.
        override fun onMapClick(point: LatLng) {
            listener()
        }
    })
}
