/*
 * Holds device identifiers and OS details read once at construction. Only the model name can
 * change later, when the DeviceName library's asynchronous lookup calls back.
 */
package com.ixdelia.utils.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.jaredrummler.android.device.DeviceName

internal class DeviceInfo(context: Context) {
    /**
     * The ANDROID_ID value may be null, and the header builder then leaves out device_id.
     */
    @SuppressLint("HardwareIds")
    val deviceId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    /**
     * Starts with the synchronous name, so reads made before the callback runs see that earlier
     * value.
     */
    var deviceModel: String = DeviceName.getDeviceName()
        private set
    val deviceType = DEVICE_TYPE_MOBILE
    val os = OS_ANDROID
    val osApiLevel: String = Build.VERSION.SDK_INT.toString()
    val osVersion: String = Build.VERSION.RELEASE

    init {
        initDeviceModel(context)
    }

    // Replaces the initial model with the name resolved asynchronously
    private fun initDeviceModel(context: Context) {
        DeviceName.with(context).request { info, _ ->
            deviceModel = info.name
        }
    }

    private companion object {
        private const val DEVICE_TYPE_MOBILE = "mobile"
        private const val OS_ANDROID = "android"
    }
}
