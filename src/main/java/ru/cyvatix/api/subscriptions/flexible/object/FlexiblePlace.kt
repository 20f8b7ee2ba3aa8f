package ru.cyvatix.api.subscriptions.flexible.`object`

import com.google.gson.annotations.SerializedName

/** A place of a flexible subscription: its code and type ("city", "airport", "country"). */
data class FlexiblePlace(
    @SerializedName("code") val code: String,
    @SerializedName("type") val type: String
)
