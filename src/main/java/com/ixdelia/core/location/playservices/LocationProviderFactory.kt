/*
 * Builds the Play services location provider, and @JvmStatic lets Java call it as a static method.
 */
package com.ixdelia.core.location.playservices

import android.content.Context

import kotlin.jvm.JvmStatic

object LocationProviderFactory {

    @JvmStatic
    fun createLocationProvider(context: Context): GooglePlayServicesLocationProvider =
        GooglePlayServicesLocationProvider(context)
}
