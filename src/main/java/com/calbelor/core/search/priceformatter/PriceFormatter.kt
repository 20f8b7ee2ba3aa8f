package com.calbelor.core.search.priceformatter

/**
 * Turns a price and a currency code into a display string, optionally converted and abbreviated.
 */
interface PriceFormatter {

    /** Formats price based on currency settings in user profile */
    fun format(
        price: Double,
        currency: String,
        abbreviateLowPrices: Boolean = true,
        useSourceCurrencyOnly: Boolean = false,
        defaultFractionDigits: Int = 0
    ): String

    /**
     * Always uses the source currency, never abbreviates and keeps two fraction digits.
     */
    fun formatForBookingConfirm(price: Double, currency: String): String
}
