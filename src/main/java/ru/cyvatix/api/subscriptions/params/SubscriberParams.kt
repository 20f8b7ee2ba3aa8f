package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.params.events.SubscriberMeta

/** Who receives the subscription pushes and how: marker, host, locale, push token, currency. */
data class SubscriberParams(
    @SerializedName("marker") val marker: String,
    @SerializedName("host") val host: String,
    @SerializedName("locale") val locale: String,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("meta") val meta: SubscriberMeta
)
