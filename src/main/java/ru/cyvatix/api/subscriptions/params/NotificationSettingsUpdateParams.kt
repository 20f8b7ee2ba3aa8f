package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** The currency the subscription pushes show prices in. */
data class NotificationSettingsUpdateParams(
    @SerializedName("token") val token: String,
    @SerializedName("currency") val currency: String
)
