/*
 * Request body for authorization, with JSON names set by SerializedName; provider is required, and
 * every token field is optional and null unless set.
 */
package com.calbelor.feature.auth.api.model

import com.google.gson.annotations.SerializedName

data class AuthParams(
    @SerializedName("provider")
    val socialNetwork: String,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("id_token")
    val idToken: String? = null,
    @SerializedName("oauth_token")
    val oauthToken: String? = null,
    @SerializedName("oauth_token_secret")
    val oauthSecret: String? = null,
    @SerializedName("openid")
    val openId: String? = null
)
