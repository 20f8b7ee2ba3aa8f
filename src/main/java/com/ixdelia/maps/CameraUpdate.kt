package com.ixdelia.maps

/**
 * Defines a change to an existing camera position for a map.
 *
 * To create new instances, use the factories provided by [CameraUpdateFactory].
 */
class CameraUpdate internal constructor(
        internal val original: com.google.android.gms.maps.CameraUpdate
)
