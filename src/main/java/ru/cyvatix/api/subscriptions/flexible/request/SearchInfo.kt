package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

/** The dates ("yyyy-MM-dd") of the offer a price was found for; returnDate is "" for one way. */
data class SearchInfo(
    @SerializedName("depart_date") val departDate: String,
    @SerializedName("return_date") val returnDate: String
)
