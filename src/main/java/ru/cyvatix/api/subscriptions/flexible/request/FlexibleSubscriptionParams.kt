package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.flexible.`object`.DurationRange

/**
 * What a new flexible subscription watches: place codes and types, months ("yyyy-MM"), one way or
 * round trip, and for round trips the trip duration range.
 */
data class FlexibleSubscriptionParams(
    @SerializedName("origin") val origin: String,
    @SerializedName("origin_type") val originType: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("destination_type") val destinationType: String,
    @SerializedName("months") val months: List<String>,
    @SerializedName("one_way") val oneWay: Boolean,
    @SerializedName("range") val range: DurationRange? = null
)
