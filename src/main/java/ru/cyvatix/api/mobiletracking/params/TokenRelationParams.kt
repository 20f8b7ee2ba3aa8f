/*
 * Body of makeTokenRelation: the device's previous token and the token that replaced it.
 */
package ru.cyvatix.api.mobiletracking.params

import com.google.gson.annotations.SerializedName

data class TokenRelationParams(
    @SerializedName("old_token") val oldToken: String,
    @SerializedName("new_token") val newToken: String
)
