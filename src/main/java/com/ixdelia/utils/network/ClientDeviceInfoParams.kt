/*
 * Gathers app, device and network facts into a key-to-value map that ClientDeviceInfoHeaderBuilder
 * turns into a header. The helper objects are built once per instance, but the carrier and network
 * values are queried again on each getParams call.
 */
package com.ixdelia.utils.network

import android.content.Context
import com.ixdelia.utils.BuildInfo

open class ClientDeviceInfoParams(
    context: Context,
    private val affiliateMarker: String?,
    private val appType: BuildInfo.AppType,
    private val token: String
) {
    private val appInfo = AppInfo(context)
    /**
     * Its deviceModel is read on each getParams call, so calls made after the asynchronous model
     * lookup finishes report the resolved name.
     */
    private val deviceInfo = DeviceInfo(context)
    private val networkInfo = NetworkInfo(context)

    /**
     * Open so subclasses can change the map; null entries stay in it and are dropped by the header
     * builder. For the SDK app type, the application entry is "sdk" instead of the app label.
     */
    open fun getParams(source: String?): Map<String, String?> =
        mapOf(
            "affiliate_marker" to affiliateMarker,
            "application_id" to appInfo.appId,
            "application" to if (appType == BuildInfo.AppType.SDK) APPLICATION_SDK else appInfo.appName,
            "version" to appInfo.appVersionName,
            "device_id" to deviceInfo.deviceId,
            "device_model" to deviceInfo.deviceModel,
            "type" to deviceInfo.deviceType,
            "os" to deviceInfo.os,
            "os_api_level" to deviceInfo.osApiLevel,
            "os_version" to deviceInfo.osVersion,
            "carrier_name" to networkInfo.carrierName(),
            "mobile_country_code" to networkInfo.mobileCountryCode(),
            "mobile_network_code" to networkInfo.mobileNetworkCode(),
            "network" to networkInfo.network(),
            "source" to source,
            "token" to token
        )

    companion object {
        const val APPLICATION_SDK = "sdk"
    }
}
