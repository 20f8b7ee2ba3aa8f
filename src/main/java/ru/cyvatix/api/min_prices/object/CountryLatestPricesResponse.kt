/*
 * Response holding the latest prices for each destination city of one country.
 */
package ru.cyvatix.api.min_prices.`object`

import com.google.gson.annotations.SerializedName

data class CountryLatestPricesResponse(
    @SerializedName("prices") val prices: List<Price> = emptyList()
)
