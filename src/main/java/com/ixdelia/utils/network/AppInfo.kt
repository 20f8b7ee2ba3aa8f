/*
 * Reads the app's package id, label, version code and version name once, at construction, from the
 * given Context's package manager.
 */
package com.ixdelia.utils.network

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

internal class AppInfo(context: Context) {
    val appId: String = context.packageName
    val appName: String = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    val appVersionCode: Long = PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    )
    /**
     * A null versionName becomes an empty string.
     */
    val appVersionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
