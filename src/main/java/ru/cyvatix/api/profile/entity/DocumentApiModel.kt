package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class DocumentApiModel(
    @SerializedName("number") val number: String?,
    @SerializedName("expiration_at") val expirationAt: String?,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("has_expiration") val hasExpiration: Boolean
)
