/*
 * Sends a single "subscriber" object. Its nested SubscriberParams shadows this package's
 * SubscriberParams and differs from it: currency_code instead of currency, a source_token, no
 * meta.
 */
package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** Moves the subscriptions of [SubscriberParams.sourceToken] to the current subscriber. */
data class TokenUpdateParams(
    @SerializedName("subscriber") val subscriber: SubscriberParams
) {

    /**
     * deviceId may be null, and Gson omits null fields by default, so the request then carries no
     * device_id.
     */
    data class SubscriberParams(
        @SerializedName("source_token") val sourceToken: String,
        @SerializedName("marker") val marker: String,
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("currency_code") val currencyCode: String,
        @SerializedName("locale") val locale: String,
        @SerializedName("host") val host: String
    )
}
