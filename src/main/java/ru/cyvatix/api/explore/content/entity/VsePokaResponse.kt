/*
 * Wraps one origin city's VsePokaPrice entries from JSON; total is read as sent, not counted from
 * prices.
 */
package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

data class VsePokaResponse(
    @SerializedName("origin_city")
    val originCity: String,
    @SerializedName("origin_city_code")
    val originCityCode: String,
    @SerializedName("prices")
    val prices: List<VsePokaPrice>,
    @SerializedName("total")
    val total: Int
)
