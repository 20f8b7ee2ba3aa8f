package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

/**
 * The search that found a weekend ticket: route, dates ("yyyy-MM-dd") and passengers.
 */
data class SearchInfoX(
    @SerializedName("origin") val origin: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("depart_date") val departDate: String?,
    @SerializedName("return_date") val returnDate: String?,
    @SerializedName("adults") val adults: Int?,
    @SerializedName("trip_class") val tripClass: String?
)
