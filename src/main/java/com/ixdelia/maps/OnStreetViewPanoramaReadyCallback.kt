package com.ixdelia.maps

/**
 * Gets the panorama once it is ready to use.
 */
interface OnStreetViewPanoramaReadyCallback {

    fun onStreetViewPanoramaReady(panorama: StreetViewPanorama)
}
