package com.ixdelia.maps

import android.content.Context
import com.google.android.gms.maps.MapsInitializer
import timber.log.Timber

/**
 * Prepares the map SDK so map model factories (bitmap descriptors, camera updates) work before a
 * map is shown.
 */
class JetMapsInitializer {

    fun initialize(context: Context) {
        // Returns after a warning, leaving the map model factories unprepared.
        if (!GooglePlayServices.isAvailable(context)) {
            Timber.w("Google Play services are not available, maps are not initialized")
            return
        }
        MapsInitializer.initialize(context)
    }
}
