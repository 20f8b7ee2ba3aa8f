/*
 * Builds a host identifier from the device form factor, the instant-app build flag and the postfix
 * passed to the constructor. The getter runs on every read, so it reflects the current values of
 * deviceInfo and buildInfo.
 */
package com.calbelor.api.utils

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo

class HostManager(
    private val deviceInfo: DeviceInfo,
    private val buildInfo: BuildInfo,
    private val appNamePostfix: String
) {

    val host: String
        get() {
            // For example, a phone that is not an instant app, with the postfix ".cyvatix", gets
            // "android.phone.calbelor.cyvatix".
            val deviceTypeText = if (deviceInfo.isTablet) HOST_TABLET else HOST_PHONE
            // An empty string inserts nothing. A tablet instant app with ".sdk" gets
            // "android.tablet.calbelor.instantapp.sdk".
            val instantAppTypeText = if (buildInfo.isInstant) HOST_POSTFIX_INSTANT_APP else ""

            return "android.$deviceTypeText.calbelor$instantAppTypeText$appNamePostfix"
        }

    companion object {
        /**
         * The getter appends whatever postfix the constructor received, after any instant-app
         * marker.
         */
        const val HOST_POSTFIX_CYVATIX = ".cyvatix"
        const val HOST_POSTFIX_IXDELIA = ".ixdelia"
        const val HOST_POSTFIX_SDK = ".sdk"

        private const val HOST_PHONE = "phone"
        private const val HOST_TABLET = "tablet"
        private const val HOST_POSTFIX_INSTANT_APP = ".instantapp"
    }
}
