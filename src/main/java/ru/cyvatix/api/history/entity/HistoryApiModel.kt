package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

import ru.cyvatix.db.objects.HistorySegmentDbModel

/**
 * One history item as the server stores it; serverId is 0 until the server has assigned one.
 */
data class HistoryApiModel(
    @SerializedName("id") val serverId: Long = 0,
    @SerializedName("segments") val segments: List<HistorySegmentDbModel> = emptyList(),
    @SerializedName("adults") val adults: Int = 1,
    @SerializedName("children") val children: Int = 0,
    @SerializedName("infants") val infants: Int = 0,
    @SerializedName("trip_class") val tripClass: String = "Y",
    @SerializedName("price") val price: Long = 0,
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("is_complex") val isComplex: Boolean? = null
)
