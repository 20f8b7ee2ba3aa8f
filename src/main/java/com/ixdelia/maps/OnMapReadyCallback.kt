package com.ixdelia.maps

/**
 * Gets the map once it is ready to use.
 */
interface OnMapReadyCallback {

    fun onMapReady(map: JetMap)
}
