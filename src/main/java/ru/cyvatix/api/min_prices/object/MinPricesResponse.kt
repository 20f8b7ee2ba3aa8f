/*
 * Response wrapping the month-matrix price list found under the data key.
 */
package ru.cyvatix.api.min_prices.`object`

import com.google.gson.annotations.SerializedName

data class MinPricesResponse(
    @SerializedName("data") val prices: List<DatePrice> = emptyList()
)
