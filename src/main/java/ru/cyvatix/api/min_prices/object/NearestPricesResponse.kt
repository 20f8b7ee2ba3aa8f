/*
 * Response of nearest-places prices; prices is null when the key is absent.
 */
package ru.cyvatix.api.min_prices.`object`

import com.google.gson.annotations.SerializedName

data class NearestPricesResponse(
    @SerializedName("prices") val prices: List<PriceCalendarItem>?
)
