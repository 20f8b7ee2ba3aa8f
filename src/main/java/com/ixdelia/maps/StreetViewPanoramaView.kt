package com.ixdelia.maps

import android.os.Bundle

/**
 * A view showing a [StreetViewPanorama]; the host forwards its lifecycle to it.
 */
interface StreetViewPanoramaView {

    /**
     * The host forwards these in order. Unlike MapView, there is no onStart, onStop or ambient
     * call.
     */
    fun onCreate(savedInstanceState: Bundle?)

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onLowMemory()

    fun onSaveInstanceState(outState: Bundle)

    fun isStreetViewPanoramaAvailable(): Boolean

    fun getStreetViewPanoramaAsync(callback: OnStreetViewPanoramaReadyCallback)
}
