package ru.cyvatix.api.subscriptions.flexible.`object`

import com.google.gson.annotations.SerializedName

/**
 * A subscription to the best price of a direction over whole months (and, for round trips, a
 * range of trip durations) rather than exact dates. Dates are ISO date-times.
 */
data class FlexibleSubscription(
    @SerializedName("id") val id: String,
    @SerializedName("origin") val origin: FlexiblePlace,
    @SerializedName("destination") val destination: FlexiblePlace,
    @SerializedName("months") val months: List<FlexibleMonth> = emptyList(),
    @SerializedName("one_way") val oneWay: Boolean,
    @SerializedName("range") val range: DurationRange?,
    @SerializedName("price") val price: FlexiblePrice?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("actual_until") val actualUntil: String
)
