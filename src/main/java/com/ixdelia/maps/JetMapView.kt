/*
 * Hosts a Google MapView inside a FrameLayout together with a placeholder view, and shows only one
 * of them depending on whether the map is available. The host must forward its lifecycle events,
 * starting with onCreate, to the matching methods here, which pass them on to the Google view. A
 * destroyed flag set in onDestroy makes isMapAvailable report false and drops map-ready callbacks
 * that arrive afterwards.
 */
package com.ixdelia.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.google.android.gms.maps.MapView as GoogleMapView
import timber.log.Timber

open class JetMapView : FrameLayout, MapView {
    private lateinit var googleMapView: GoogleMapView
    private lateinit var googleMapNotAvailablePlaceholderView: GoogleMapNotAvailablePlaceholderView
    /**
     * Set only in onDestroy and never reset.
     */
    private var destroyed = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, MapOptions.createFromAttributes(context, attrs))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, MapOptions.createFromAttributes(context, attrs))
    }

    constructor(context: Context, options: MapOptions) : super(context) {
        init(context, options)
    }

    private fun init(context: Context, options: MapOptions? = null) {
        // In the layout editor no child views are created, so the lateinit fields stay unset.
        if (isInEditMode) return
        googleMapView = GoogleMapView(context, options?.original)
        googleMapView.let { addView(it) }
        googleMapNotAvailablePlaceholderView = GoogleMapNotAvailablePlaceholderView(context)
        googleMapNotAvailablePlaceholderView.let { addView(it) }
        setUpVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        googleMapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        googleMapView.onStart()
        // Visibility is checked again at each start, so the shown view follows the current result
        // of isMapAvailable and not only the one from construction.
        setUpVisibility()
    }

    override fun onResume() {
        googleMapView.onResume()
    }

    override fun onPause() {
        googleMapView.onPause()
    }

    override fun onStop() {
        googleMapView.onStop()
    }

    override fun onDestroy() {
        googleMapView.onDestroy()
        destroyed = true
    }

    override fun onEnterAmbient(bundle: Bundle?) {
        googleMapView.onEnterAmbient(bundle)
    }

    override fun onExitAmbient() {
        googleMapView.onExitAmbient()
    }

    override fun onLowMemory() {
        googleMapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // An IllegalStateException from the Google view is logged and swallowed, so saving state
        // does not crash the host.
        try {
            googleMapView.onSaveInstanceState(outState)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun isMapAvailable(): Boolean {
        return !destroyed && GooglePlayServices.isAvailable(context)
    }

    @MainThread
    override fun getMapAsync(callback: OnMapReadyCallback) {
        // The ready map is wrapped in a new JetMap; if onDestroy ran before it arrived, the
        // callback is never called.
        googleMapView.getMapAsync { googleMap ->
            if (!destroyed) callback.onMapReady(JetMap(googleMap))
        }
    }

    private fun setUpVisibility() {
        when {
            isMapAvailable() -> {
                googleMapView.visibility = View.VISIBLE
                googleMapNotAvailablePlaceholderView.visibility = View.GONE
            }
            else -> {
                googleMapView.visibility = View.GONE
                googleMapNotAvailablePlaceholderView.visibility = View.VISIBLE
            }
        }
    }

}
