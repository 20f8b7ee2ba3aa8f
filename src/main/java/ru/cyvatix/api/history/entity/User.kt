package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

/** The user's part of a history upload: the whole local history. */
data class User(
    @SerializedName("history") val history: List<HistoryApiModel>
)
