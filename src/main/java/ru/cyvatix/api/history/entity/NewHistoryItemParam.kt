/*
 * Request body that sends one new history item to the server.
 */
package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

data class NewHistoryItemParam(
    @SerializedName("history_item") val historyItem: HistoryApiModel
)
