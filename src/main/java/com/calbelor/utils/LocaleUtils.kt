/*
 * Picks the currency code for the device locale. It falls back to the US currency when the
 * locale's currency is outside the supported set or cannot be resolved.
 */
package com.calbelor.utils

import java.util.Currency
import java.util.Locale

object LocaleUtils {
    val DEFAULT_CURRENCY: String = getCurrency(Locale.US)

    private val SUPPORTED_CURRENCIES = setOf(
        "USD", "EUR", "RUB", "AUD", "CAD", "CHF", "CNY", "GBP", "HKD", "INR", "JPY", "NZD",
        "SGD", "UAH", "THB", "AED", "KRW", "BRL", "TWD", "MOP", "BYN", "AZN", "IDR", "KZT",
        "MYR", "PLN", "ZAR", "PHP", "VND", "ARS", "SAR"
    )

    fun defaultCurrency(): String = try {
        getCurrency(Locale.getDefault())
            .takeIf { it in SUPPORTED_CURRENCIES }
            ?: DEFAULT_CURRENCY
    } catch (e: Throwable) {
        // Reached when Currency.getInstance throws, as it does for a locale that has no country,
        // such as a bare language locale.
        DEFAULT_CURRENCY
    }

    private fun getCurrency(locale: Locale): String = Currency.getInstance(locale).currencyCode
}
