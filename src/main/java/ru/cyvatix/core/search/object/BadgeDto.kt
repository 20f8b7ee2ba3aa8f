package ru.cyvatix.core.search.`object`

import com.google.gson.annotations.SerializedName

/**
 * A badge the search server assigned to a proposal; [type] ends in "_baggage" for badges that apply
 * to offers with baggage.
 */
class BadgeDto(
    @SerializedName("position") val position: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("color") val color: String = "",
    @SerializedName("type") val type: String = ""
)
