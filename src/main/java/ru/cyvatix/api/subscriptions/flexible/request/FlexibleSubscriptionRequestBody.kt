/*
 * Wraps the new-subscription params with the caller's token, marker and host; Gson nests them
 * under a "params" key.
 */
package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

data class FlexibleSubscriptionRequestBody(
    @SerializedName("token") val token: String,
    @SerializedName("marker") val marker: String,
    @SerializedName("host") val host: String,
    @SerializedName("params") val params: FlexibleSubscriptionParams
)
