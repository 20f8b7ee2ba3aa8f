package ru.cyvatix.api.mobiletracking.entity

import com.google.gson.annotations.SerializedName

/** status is "completed" or "waiting" (the account still needs the device's settings). */
data class IntegrationResponse(
    @SerializedName("status") val status: String?
)
