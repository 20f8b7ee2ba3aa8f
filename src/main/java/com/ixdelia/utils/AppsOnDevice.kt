/*
 * Checks whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.ixdelia.utils

import android.content.Context
import android.content.pm.PackageManager

object AppsOnDevice {

    const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

    @JvmStatic
    fun isInstalled(context: Context, appPackage: String): Boolean {
        return try {
            // The returned info is discarded; only whether the call throws decides the result.
            context.packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
