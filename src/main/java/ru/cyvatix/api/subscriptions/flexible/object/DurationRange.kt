package ru.cyvatix.api.subscriptions.flexible.`object`

import com.google.gson.annotations.SerializedName

/** Trip duration range of a flexible subscription, in days. A data class: part of the fingerprint. */
data class DurationRange(
    @SerializedName("min_days") val minDays: Int?,
    @SerializedName("max_days") val maxDays: Int?
)
