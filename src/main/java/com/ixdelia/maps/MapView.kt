package com.ixdelia.maps

import android.os.Bundle

/**
 * A view showing a [Map]; the host forwards its lifecycle to it.
 */
interface MapView {

    /**
     * Each of these is called from the matching host lifecycle callback, starting with onCreate.
     */
    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onEnterAmbient(bundle: Bundle?)

    fun onExitAmbient()

    fun onLowMemory()

    fun onSaveInstanceState(outState: Bundle)

    /**
     * False when no map can be shown (no Play services, or destroyed).
     */
    fun isMapAvailable(): Boolean

    fun getMapAsync(callback: OnMapReadyCallback)
}
