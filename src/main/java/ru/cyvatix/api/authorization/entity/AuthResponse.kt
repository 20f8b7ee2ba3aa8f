package ru.cyvatix.api.authorization.entity

import com.google.gson.annotations.SerializedName

/** Either the JWT or an error message. */
data class AuthResponse(
    @SerializedName("jwt") val jwt: String?,
    @SerializedName("error") val error: String?
)
