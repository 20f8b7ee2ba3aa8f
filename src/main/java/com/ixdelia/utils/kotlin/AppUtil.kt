/*
 * Extension helpers that read facts about the running app from the platform: whether Google Play
 * services report success, the app's label, and its version code and name. Also posts a delayed
 * process restart through ProcessPhoenix on a Handler.
 */
package com.ixdelia.utils.kotlin

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.jakewharton.processphoenix.ProcessPhoenix

fun Context.isGoogleServicesAvailable(): Boolean =
    GoogleApiAvailability.getInstance().run {
        // Inside run, this is the GoogleApiAvailability instance, so the labelled this passes the
        // receiving Context.
        isGooglePlayServicesAvailable(this@isGoogleServicesAvailable) == ConnectionResult.SUCCESS
    }

fun Activity.restartApp(delay: Long = 0L): Boolean {
    // Handler() with no argument binds to the calling thread's Looper, so the caller's thread must
    // have one. The returned Boolean tells whether the post was queued.
    return Handler().postDelayed({
        ProcessPhoenix.triggerRebirth(this)
    }, delay)
}

val Context.appName: String
    get() {
        return this.packageManager.getApplicationLabel(this.applicationInfo).toString()
    }

val Context.appVersionCode: Long
    @Throws(PackageManager.NameNotFoundException::class)
    get() {
        val packageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        // PackageInfoCompat reads the long version code on every API level.
        return PackageInfoCompat.getLongVersionCode(packageInfo)
    }

val Context.appVersionName: String
    @Throws(PackageManager.NameNotFoundException::class)
    get() {
        return this.packageManager.getPackageInfo(this.packageName, 0).versionName ?: ""
    }
