package ru.cyvatix.api.subscriptions.params.subscribe

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.params.SearchParams

/** Subscribes to the best price of a search (direction and dates), starting from [minPrice]. */
data class DirectionSubscribeParams(
    @SerializedName("token") val token: String,
    @SerializedName("marker") val marker: String,
    @SerializedName("host") val host: String,
    @SerializedName("search_params") val searchParams: SearchParams,
    @SerializedName("min_price") val minPrice: Long,
    @SerializedName("flexibility") val flexibility: Int?
)
