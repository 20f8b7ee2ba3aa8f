/*
 * Exposes device, network, identification and configuration values taken from the injected
 * Application through one object. Each property is a getter that calls a helper with the
 * application on every read, so nothing is cached and the class keeps no state beyond its two
 * constructor arguments. The token and marker getters and regenerateToken each build a new
 * UserIdentificationPrefs over the application. Device info headers come from the injected
 * builder.
 */
package ru.cyvatix.source

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources

import cyvatix.common.util.urlEncode

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import javax.inject.Inject

import ru.cyvatix.core.clientinfo.Coordinates
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.TelephonyUtils
import ru.cyvatix.utils.http.HttpUtils

class DeviceDataProvider @Inject constructor(
    private val application: Application,
    private val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
) {

    val isInternetAvailable: Boolean
        get() = AndroidUtils.isOnline(application)

    val infoHeaderValue: String
        get() = HttpUtils.getInfoHeaderValue(application)

    val assets: AssetManager
        get() = application.assets

    val fastLocation: Coordinates?
        get() = AndroidUtils.getFastLocation(application)

    val resources: Resources
        get() = application.resources

    /**
     * A new UserIdentificationPrefs is created on each read, as with marker and regenerateToken,
     * so no instance is kept between calls.
     */
    val token: String get() = UserIdentificationPrefs(application).token

    val marker: String get() = UserIdentificationPrefs(application).marker

    val networkType get() = TelephonyUtils.getNetworkType(application)

    val carrier get() = TelephonyUtils.getNetworkOperatorName(application)

    val host: String get() = CoreDefined.getHost(application)

    val isPhone: Boolean
        get() = AndroidUtils.isPhone(application)

    val isLandscapeTablet: Boolean
        get() = AndroidUtils.isLandscapeTablet(application)

    fun googlePlayServicesAvailable(): Boolean = AndroidUtils.checkPlayServices(application)

    val app: Application get() = application

    @Suppress("unused")
    fun getUrlEncodedMarkerWithSourceAndSubSource(source: String, proposalTypes: List<String>): String {
        var deviceMarker = HttpUtils.getMarkerWithSource(application, source)
        // With an empty list the marker is encoded unchanged; with ["a", "b"] and a helper result
        // of "m", the string encoded is "m.a".
        if (proposalTypes.isNotEmpty()) {
            // only the first proposal type is appended as the sub-source
            deviceMarker += "." + proposalTypes[0]
        }
        // Encoding runs after the suffix is added, so the joining dot and the proposal type are
        // encoded together with the marker.
        return deviceMarker.urlEncode()
    }

    fun regenerateToken() = UserIdentificationPrefs(application).regenerateToken()

    fun getDeviceInfo(source: String?): String = clientDeviceInfoHeaderBuilder.build(source)

    fun isAppInstalled(appPackageName: String): Boolean {
        val pm = application.packageManager
        return AndroidUtils.isApplicationInstalled(pm, appPackageName)
    }

}
