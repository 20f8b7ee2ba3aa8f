/*
 * Request body that wraps the user's whole history for upload.
 */
package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

data class HistoryUpdateParams(
    @SerializedName("user") val user: User
)
