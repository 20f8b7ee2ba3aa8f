package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** Brings the server's subscriber record up to date. */
data class ActualizeParams(
    @SerializedName("subscriber") val subscriber: SubscriberParams,
    @SerializedName("token") val token: String
)
