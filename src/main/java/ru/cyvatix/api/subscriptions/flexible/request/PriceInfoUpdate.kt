package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

/** A better price the app found for a flexible subscription, sent to the server. */
data class PriceInfoUpdate(
    @SerializedName("host") val host: String,
    @SerializedName("token") val token: String,
    @SerializedName("marker") val marker: String,
    @SerializedName("price") val price: Price,
    @SerializedName("search_info") val searchInfo: SearchInfo
)
