/*
 * Adapts a Google StreetViewPanorama to the StreetViewPanorama interface, unwrapping LatLng when
 * setting the position.
 */
package com.ixdelia.maps

import com.ixdelia.maps.model.LatLng

class JetStreetViewPanorama(
        internal val original: com.google.android.gms.maps.StreetViewPanorama
) : StreetViewPanorama {

    override fun setPosition(position: LatLng, radius: Int) {
        original.setPosition(position.original, radius)
    }
}
