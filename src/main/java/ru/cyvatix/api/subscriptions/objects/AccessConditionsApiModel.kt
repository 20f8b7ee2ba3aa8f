package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

/** Whether subscriptions need a signed-in user. */
data class AccessConditionsApiModel(
    @SerializedName("user_required") val userRequired: Boolean
)
