package ru.cyvatix.api.subscriptions.flexible.`object`

import com.google.gson.annotations.SerializedName

/** A month the flexible subscription watches, code "yyyy-MM". */
data class FlexibleMonth(
    @SerializedName("code") val code: String
)
