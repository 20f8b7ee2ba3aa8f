/*
 * Formats prices as currency strings for the default locale, with or without the currency symbol
 * and cents. Large values can be shrunk: the price is divided down and a suffix from the string
 * array is put before the format's own suffix. Each call builds a fresh DecimalFormat, so changes
 * to symbols, suffixes and fraction digits do not carry over between calls.
 */
package ru.cyvatix.search

import com.ixdelia.utils.resources.StringProvider

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.core.R
import ru.cyvatix.repositories.currencies.CurrenciesRepository

@Singleton
class PriceFormatter @Inject constructor(
    private val currenciesRepository: CurrenciesRepository,
    private val stringProvider: StringProvider
) {

    private val shrinkSuffixes: Array<String>
        get() = stringProvider.getStringArray(R.array.price_suffixes)

    /**
     * Formats without a currency code, so the symbol is left blank.
     */
    fun format(price: Double, shrink: Boolean = true, showCents: Boolean = false): String =
        format(price, null, shrink, showCents)

    fun formatWithCurrency(
        price: Double,
        currencyCode: String = currenciesRepository.getCurrentCurrencyCode(),
        shrink: Boolean = true,
        showCents: Boolean = false
    ): String {
        return format(price, currencyCode, shrink, showCents)
    }

    private fun format(price: Double, currencyCode: String?, shrink: Boolean, showCents: Boolean): String {
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault()) as DecimalFormat
        val symbols: DecimalFormatSymbols = currencyFormat.decimalFormatSymbols
        // Setting the edited symbols back on the format is what makes the new symbol take effect.
        symbols.currencySymbol = getCurrencySymbols(currencyCode)
        currencyFormat.decimalFormatSymbols = symbols
        currencyFormat.maximumFractionDigits = if (showCents) CENTS_FRACTION_DIGITS else 0

        val priceToFormat = when {
            // Shrunk values drop all fraction digits even when showCents is set, and billions are
            // checked first so they are not caught by the million branch.
            shrink && price >= BILLION_THRESHOLD -> {
                currencyFormat.positiveSuffix = shrinkSuffixes[1] + currencyFormat.positiveSuffix
                currencyFormat.maximumFractionDigits = 0
                price / BILLION_DIVIDER
            }

            shrink && price >= MILLION_THRESHOLD -> {
                currencyFormat.positiveSuffix = shrinkSuffixes[0] + currencyFormat.positiveSuffix
                currencyFormat.maximumFractionDigits = 0
                // For example, 2,500,000 is divided by 1,000 to 2500 and gets shrinkSuffixes[0],
                // while 1,234,567,890 takes the branch above and becomes 1235 with
                // shrinkSuffixes[1].
                price / MILLION_DIVIDER
            }

            else -> price
        }
        return currencyFormat.format(priceToFormat)
    }


    private fun getCurrencySymbols(currencyCode: String?): String {
        return if (currencyCode != null && currenciesRepository.hasSymbolForCode(currencyCode)) {
            currenciesRepository.getSymbol(currencyCode).toUpperCase(Locale.getDefault())
        } else {
            ""
        }
    }

    companion object {

        private const val CENTS_FRACTION_DIGITS = 2

        private const val MILLION_DIVIDER = 1_000L
        private const val MILLION_THRESHOLD = 1_000_000L

        private const val BILLION_DIVIDER = 1_000_000L
        private const val BILLION_THRESHOLD = 1_000_000_000L
    }
}
