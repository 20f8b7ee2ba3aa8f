/*
 * Reads the active network from ConnectivityManager and reduces it either to a yes/no or to one
 * short label. Both methods go through the same deprecated NetworkInfo path and treat a missing
 * service or no active network as offline.
 */
package com.calbelor.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * The device's network connection, as analytics reports it: "wifi", the mobile generation ("2g",
 * "3g", "4g"), "mobile" when the generation is unknown, "other", or "none".
 */
object Connectivity {

    /**
     * Suppressed because activeNetworkInfo and isConnected are deprecated on newer Android
     * versions.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // The as? cast gives null for a missing service, and the == true comparison turns any null
        // along the chain into false.
        return manager?.activeNetworkInfo?.isConnected == true
    }

    @Suppress("DEPRECATION")
    fun getNetwork(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        // A known but disconnected network also reports NONE.
        if (info == null || !info.isConnected) return NONE
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> WIFI
            // Only mobile networks look at the subtype. For example, NETWORK_TYPE_LTE gives "4g",
            // while an unlisted subtype such as NETWORK_TYPE_NR gives "mobile".
            ConnectivityManager.TYPE_MOBILE -> mobileGeneration(info.subtype)
            else -> OTHER
        }
    }

    /**
     * Anything not listed here, including NETWORK_TYPE_UNKNOWN, falls to MOBILE.
     */
    private fun mobileGeneration(subtype: Int): String = when (subtype) {
        TelephonyManager.NETWORK_TYPE_GPRS,
        TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN -> "2g"
        TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_EVDO_0,
        TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA,
        TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B,
        TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_HSPAP -> "3g"
        TelephonyManager.NETWORK_TYPE_LTE -> "4g"
        else -> MOBILE
    }

    /**
     * These strings are the labels analytics receives, so renaming them changes the reported
     * values.
     */
    private const val NONE = "none"
    private const val WIFI = "wifi"
    private const val MOBILE = "mobile"
    private const val OTHER = "other"
}
