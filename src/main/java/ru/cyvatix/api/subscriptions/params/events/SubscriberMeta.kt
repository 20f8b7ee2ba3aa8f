package ru.cyvatix.api.subscriptions.params.events

import android.os.Build

import com.google.gson.annotations.SerializedName

/** The device the subscriber uses; defaults describe the running device. */
data class SubscriberMeta(
    @SerializedName("os_type") val osType: String = "android",
    @SerializedName("os_version") val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("device_model") val deviceModel: String = Build.MODEL
)
