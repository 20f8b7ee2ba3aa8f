/*
 * Reports carrier and connection details through the TelephonyManager and ConnectivityManager
 * system services. Each service is looked up once at construction and may be null. Each method
 * queries the service again when called, so its result follows the current network. A missing
 * service or permission gives null rather than an error.
 */
package com.ixdelia.utils.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

internal class NetworkInfo(context: Context) {
    /**
     * Used only for the permission check in network(); the managers come from the passed context.
     */
    private val applicationContext = context.applicationContext
    private val connectivityManager =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    private val telephonyManager =
        ContextCompat.getSystemService(context, TelephonyManager::class.java)

    fun carrierName(): String? = telephonyManager?.networkOperatorName

    fun mobileCountryCode(): String? {
        val networkOperator = telephonyManager?.networkOperator

        // networkOperator is the MCC followed by the MNC. Strings shorter than 5 characters count
        // as unknown; for example, "12345" gives "123".
        return if (networkOperator != null && networkOperator.length >= 5) {
            networkOperator.substring(0, 3)
        } else null
    }

    fun mobileNetworkCode(): String? {
        val networkOperator = telephonyManager?.networkOperator

        // Under the same length rule, everything after the first three characters is returned, so
        // "12345" gives "45".
        return if (networkOperator != null && networkOperator.length >= 5) {
            networkOperator.substring(3)
        } else null
    }

    @SuppressLint("MissingPermission")
    fun network(): String? {
        // Without ACCESS_NETWORK_STATE or a ConnectivityManager, control falls through to null.
        // This check is why the MissingPermission lint warning is suppressed.
        if (
            PermissionChecker.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PermissionChecker.PERMISSION_GRANTED &&
            connectivityManager != null
        ) {
            // API 23 and up reads the active network's capabilities; older versions fall back to
            // the deprecated NetworkInfo type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null) {
                    return when {
                        // Wi-Fi is tested first, so a network reporting both transports is
                        // labelled wifi; other transports give null.
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NETWORK_WIFI
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
                        else -> null
                    }
                }
            } else {
                @Suppress("DEPRECATION")
                val activeNetworkInfo = connectivityManager.activeNetworkInfo

                if (activeNetworkInfo != null) {
                    @Suppress("DEPRECATION")
                    return when (activeNetworkInfo.type) {
                        ConnectivityManager.TYPE_MOBILE -> NETWORK_MOBILE
                        ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
                        else -> null
                    }
                }
            }
        }

        return null
    }

    private companion object {
        /**
         * Every cellular connection is labelled "3g", whatever its generation.
         */
        private const val NETWORK_MOBILE = "3g"
        private const val NETWORK_WIFI = "wifi"
    }
}
