package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

/**
 * A question of the FAQ with its answer and category.
 */
data class FaqApiModel(
    @SerializedName("category") val category: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("question") val question: String,
    @SerializedName("answer") val answer: String
)
