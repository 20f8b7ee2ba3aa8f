/*
 * Builds a lite-mode map view inside a given container, configures the map once it arrives
 * asynchronously, and publishes it through a relay after the view has a layout. addMapTo must run
 * first, because every other member reads the lateinit mapView. Later calls go through the relay:
 * moveCamera uses the latest published map, and observeMapStream hands it to subscribers, who can
 * pass it to addMarker. onAttachedToWindow and onDetachedFromWindow forward view lifecycle events
 * to the map view.
 */
package com.calbelor.ui.screen.hotel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.calbelor.api.model.Coordinates
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.utils.kotlin.toLatLng
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.MapOptions
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.utils.setImmutableUiMode
import io.reactivex.Observable

class HotelMapController(
    private val goodZoomLevel: Float = GOOD_LOOKING_ZOOM_LEVEL,
    private val bottomPadding: Int
) : OnMapReadyCallback {

    private companion object {
        const val GOOD_LOOKING_ZOOM_LEVEL = 12f
    }

    /**
     * BehaviorRelay replays the latest map to new subscribers; its value stays null until a map is
     * published.
     */
    private var mapStream = BehaviorRelay.create<JetMap>()
    private lateinit var mapView: JetMapView

    fun addMapTo(mapViewContainer: ViewGroup): JetMapView {
        val map = JetMapView(mapViewContainer.context, MapOptions().apply {
            liteMode(true)
            mapToolbarEnabled(false)
        })
        mapViewContainer.addView(map)
        mapView = map
        // Passes no saved state, since this controller keeps none.
        map.onCreate(null)
        map.getMapAsync(this)
        return map
    }

    override fun onMapReady(map: JetMap) {
        // Capping zoom at goodZoomLevel means moveCamera, which zooms to the same level, always
        // lands at the maximum zoom.
        map.setMaxZoomPreference(goodZoomLevel)
        map.setImmutableUiMode()
        // Reserves bottomPadding pixels at the bottom of the map.
        map.setPadding(0, 0, 0, bottomPadding)
        // Publish the map only once the view has a valid layout
        if (ViewCompat.isLaidOut(mapView) && !mapView.isLayoutRequested) {
            mapStream.accept(map)
        } else {
            mapView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first ensures the map is published once, on the
                        // first layout change only.
                        view.removeOnLayoutChangeListener(this)
                        mapStream.accept(map)
                    }
                }
            )
        }
    }

    fun observeMapStream(): Observable<JetMap> = mapStream

    fun mapView(): JetMapView = mapView

    fun onAttachedToWindow() {
        // Start is sent before resume, matching the view lifecycle order.
        mapView.onStart()
        mapView.onResume()
    }

    fun onDetachedFromWindow() {
        // runCatching swallows any failure, including the exception from reading mapView before
        // addMapTo has set it.
        runCatching {
            mapView.onPause()
            mapView.onStop()
        }
    }

    fun moveCamera(location: Coordinates) {
        // Before a map is published the value is null, so the camera move is silently skipped.
        mapStream.value?.let {
            val cameraUpdate =
                CameraUpdateFactory.newLatLngZoom(location.toLatLng(), goodZoomLevel)
            it.moveCamera(cameraUpdate)
        }
    }

    /**
     * The caller supplies the map, for example one emitted by observeMapStream. Both anchor
     * components are converted to Float as fractions of the icon.
     */
    fun addMarker(map: JetMap, model: MarkerViewModel) {
        val options = MarkerOptions()
            .position(model.location.toLatLng())
            .icon(BitmapDescriptorFactory.fromResource(model.iconRes))
            .anchor(model.anchor.first.toFloat(), model.anchor.second.toFloat())
        map.addMarker(options)
    }
}
