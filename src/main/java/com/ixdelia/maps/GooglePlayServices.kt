package com.ixdelia.maps

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether Google Play services, which the maps need, can be used on this device.
 */
internal object GooglePlayServices {

    /**
     * Any status other than SUCCESS, such as an outdated or disabled install, counts as
     * unavailable.
     */
    fun isAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
