/*
 * Adds the host string and two analytics identifiers to the parameter map the parent class builds
 * for a given source.
 */
package com.calbelor.api.utils

import android.content.Context
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoParams

class HlClientDeviceInfoParams(
    context: Context,
    affiliateMarker: String?,
    appType: BuildInfo.AppType,
    token: String,
    private val host: String,
    private val analyticsIdsProvider: AnalyticsIdsProvider
) : ClientDeviceInfoParams(context, affiliateMarker, appType, token) {

    override fun getParams(source: String?): Map<String, String?> {
        // Map plus keeps right-hand values, so these three keys replace any same-named keys the
        // parent returns; each call reads the analytics identifiers again.
        return super.getParams(source) + mapOf(
            "host" to host,
            "amplitude_device_id" to analyticsIdsProvider.amplitudeDeviceId(),
            "firebase_instance_id" to analyticsIdsProvider.firebaseUserId()
        )
    }

    companion object {
        const val SOURCE_SEARCH = "search"
    }
}
