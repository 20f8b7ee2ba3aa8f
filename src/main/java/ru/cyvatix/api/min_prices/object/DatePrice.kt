package ru.cyvatix.api.min_prices.`object`

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The cheapest price for one date (and return date, for round trips) in the unified currency.
 */
data class DatePrice(
    @SerializedName("depart_date") val departDate: Date,
    @SerializedName("return_date") val returnDate: Date?,
    @SerializedName("value") val price: Int
)
