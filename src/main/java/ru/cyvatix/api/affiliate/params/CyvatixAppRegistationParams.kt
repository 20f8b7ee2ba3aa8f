package ru.cyvatix.api.affiliate.params

import android.content.Context

import com.google.gson.annotations.SerializedName

/**
 * Names the host app to the flight search API: its package, label and version.
 */
class CyvatixAppRegistationParams(context: Context) {

    @SerializedName("package_name")
    val packageName: String = context.packageName

    @SerializedName("app_name")
    val appName: String = context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    @SerializedName("app_version")
    val appVersion: String? = try {
        // Flags 0: only the basic package info, which holds versionName, is needed.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        // Any failure leaves app_version null rather than failing construction; by default Gson
        // leaves null fields out of the JSON.
        null
    }
}
