package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** Body of calls that only need to prove the caller's token. */
data class SignatureParams(
    @SerializedName("token") val token: String
)
