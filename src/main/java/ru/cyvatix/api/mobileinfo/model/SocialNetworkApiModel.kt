package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

/**
 * A social network account of the support team.
 */
data class SocialNetworkApiModel(
    @SerializedName("code") val code: String,
    @SerializedName("url") val url: String
)
