package ru.cyvatix.api.regula

import com.google.gson.annotations.SerializedName

/**
 * One uploaded page image: base64 data with its format (".jpg"), light and page indexes.
 */
data class TransactionItem(
    @SerializedName("Base64ImageString") val base64ImageString: String,
    @SerializedName("Format") val format: String,
    @SerializedName("LightIndex") val lightIndex: Int,
    @SerializedName("PageIndex") val pageIndex: Int
)
