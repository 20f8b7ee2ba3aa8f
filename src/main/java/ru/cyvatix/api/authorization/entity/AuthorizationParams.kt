package ru.cyvatix.api.authorization.entity

import com.google.gson.annotations.SerializedName

/**
 * Which token fields are set depends on the network (see AuthRepository); unset ones are null and
 * left out of the request.
 */
data class AuthorizationParams(
    @SerializedName("network") val network: String,
    @SerializedName("oauth_token") val oauthToken: String?,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("oauth_token_secret") val oauthTokenSecret: String?,
    @SerializedName("pass") val pass: String?,
    @SerializedName("openid") val openid: String?
)
