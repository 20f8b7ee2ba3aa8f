package ru.cyvatix.utils

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/**
 * A listener for location requests made only to refresh the last known location: the updates
 * themselves are not used.
 */
class EmptyLocationListener : LocationListener {

    /**
     * Every update is ignored; the listener exists only so a location request can be made.
     */
    override fun onLocationChanged(location: Location) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
