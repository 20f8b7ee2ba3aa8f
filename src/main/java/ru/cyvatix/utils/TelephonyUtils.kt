/*
 * Reports the connection kind of the active network and the carrier name, using the connectivity
 * and telephony system services. Each method falls back to UNKNOWN or null when a service or value
 * is missing.
 */
package ru.cyvatix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

import ru.cyvatix.network.NetworkConnectionType

/**
 * What the device's network connection is, for the statistics of failed requests.
 */
object TelephonyUtils {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): NetworkConnectionType {
        // The safe cast yields null if the service is absent, and no active network then gives
        // UNKNOWN.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo ?: return NetworkConnectionType.UNKNOWN
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkConnectionType.WIFI
            // Any mobile connection is reported as MOBILE_3G, whatever its generation.
            ConnectivityManager.TYPE_MOBILE -> NetworkConnectionType.MOBILE_3G
            else -> NetworkConnectionType.UNKNOWN
        }
    }

    @JvmStatic
    fun getNetworkOperatorName(context: Context): String? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // An empty operator name becomes null, so callers see a single "no name" value.
        return telephony?.networkOperatorName?.takeIf { it.isNotEmpty() }
    }
}
