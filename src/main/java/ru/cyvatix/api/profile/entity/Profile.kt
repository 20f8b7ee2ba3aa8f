package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as stored by ProfileStorage; the empty default is the signed-out profile.
 */
data class Profile(
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("name") val name: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("is_first_login") val isFirstLogin: Boolean = false
)
