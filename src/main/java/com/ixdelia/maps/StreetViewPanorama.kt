package com.ixdelia.maps

import com.ixdelia.maps.model.LatLng

/**
 * A street view panorama, independent of the map SDK behind it.
 */
interface StreetViewPanorama {

    /**
     * Shows the panorama nearest to [position] within [radius] meters.
     */
    fun setPosition(position: LatLng, radius: Int)
}
