package ru.cyvatix.api.min_prices.`object`

import com.google.gson.annotations.SerializedName

/**
 * The latest price found to one destination city of a country.
 */
data class Price(
    @SerializedName("destination") val destination: String,
    @SerializedName("value") val value: Double?
)
