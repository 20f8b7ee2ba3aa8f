package ru.cyvatix.core.utils

import android.content.Context

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoParams

import ru.cyvatix.core.locale.RegionProvider

/**
 * The client device info of the flights APIs: the common device info plus the app host and the
 * device's SIM and system regions.
 */
class AsClientDeviceInfoParams(
    private val context: Context,
    affiliateMarker: String?,
    appType: BuildInfo.AppType,
    token: String,
    private val regionProvider: RegionProvider
) : ClientDeviceInfoParams(context, affiliateMarker, appType, token) {

    /**
     * With map plus, these three keys replace any same-named keys of the common params. Region
     * values may be null, as the map type allows.
     */
    override fun getParams(source: String?): Map<String, String?> =
        super.getParams(source) + mapOf(
            "host" to CoreDefined.getHost(context),
            "sim_region" to regionProvider.simCardRegion(),
            "system_region" to regionProvider.systemRegion()
        )
}
