package ru.cyvatix.api.subscriptions.flexible.`object`

import com.google.gson.annotations.SerializedName

/** The latest best price of a flexible subscription and its change since the previous one. */
data class FlexiblePrice(
    @SerializedName("value") val value: Long,
    @SerializedName("delta") val delta: Long,
    @SerializedName("updated_at") val updatedAt: String?
)
