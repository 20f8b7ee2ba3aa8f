package ru.cyvatix.api.min_prices.`object`

/**
 * The key of a price chart request (and of its cache entry). tripClass is 0 for economy, 1
 * otherwise; trip durations are in days, null for one-way.
 */
data class PriceCalendarRequestParams(
    val origin: String,
    val destination: String,
    val onlyDirect: Boolean,
    val tripClass: Int,
    val maxTripDuration: Int?,
    val minTripDuration: Int?,
    val oneWay: Boolean
)
