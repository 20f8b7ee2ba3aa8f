package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

/** The current price of a subscription (unified currency), its last change and when it changed. */
data class SubscriptionPriceApiModel(
    @SerializedName("value") val value: Long,
    @SerializedName("delta") val delta: Long = 0,
    @SerializedName("updated_at") val updatedAt: String? = null
)
