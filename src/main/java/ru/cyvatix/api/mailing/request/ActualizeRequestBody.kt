package ru.cyvatix.api.mailing.request

import com.google.gson.annotations.SerializedName

/**
 * The device's current push registration and settings, sent at most once a day.
 */
data class ActualizeRequestBody(
    @SerializedName("token") val token: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("locale") val locale: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("host") val host: String,
    @SerializedName("meta") val meta: Meta
) {

    /**
     * Sent nested under "meta". Both values are non-null strings.
     */
    data class Meta(
        @SerializedName("os_type") val osType: String,
        @SerializedName("os_version") val osVersion: String
    )
}
