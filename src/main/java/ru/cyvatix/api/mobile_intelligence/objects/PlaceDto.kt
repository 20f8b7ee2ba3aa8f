package ru.cyvatix.api.mobile_intelligence.objects

import com.google.gson.annotations.SerializedName

/**
 * A place of the mobile intelligence API: its type ("city", "airport") and IATA code.
 */
class PlaceDto(
    @SerializedName("type") val type: String?,
    @SerializedName("code") val code: String?
)
