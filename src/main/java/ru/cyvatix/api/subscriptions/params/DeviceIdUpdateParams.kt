package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** Moves the subscriptions' push endpoint from the old device id (push token) to the new one. */
data class DeviceIdUpdateParams(
    @SerializedName("token") val token: String,
    @SerializedName("old_device_id") val oldDeviceId: String,
    @SerializedName("new_device_id") val newDeviceId: String
)
