/*
 * Gson fills this from the token response's access_token and openid fields.
 */
package com.ixdelia.core.socialauth.wechat

import com.google.gson.annotations.SerializedName

data class TokenBean(
    @SerializedName("access_token") val token: String,
    @SerializedName("openid") val openId: String
)
