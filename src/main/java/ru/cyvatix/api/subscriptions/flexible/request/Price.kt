package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

/** A price in the unified currency. */
data class Price(
    @SerializedName("value") val value: Long
)
