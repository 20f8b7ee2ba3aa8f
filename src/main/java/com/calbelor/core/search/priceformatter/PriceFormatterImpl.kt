/*
 * Turns a price and a currency code into display text. The public format resolves the source
 * Currency and, when allowed, converts the price into the profile currency. It then hands off to
 * the private format, which reuses or builds a cached DecimalFormat and applies it. Unknown codes
 * fall back to SimplePriceFormatter. Large prices can be abbreviated: canAbbreviate decides per
 * price, createNumberFormat adds the suffix, and the private format divides by the divider.
 * formatForBookingConfirm fixes the source currency, two fraction digits and no abbreviation.
 */
package com.calbelor.core.search.priceformatter

import cyvatix.common.util.currency.SimplePriceFormatter
import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PriceFormatterImpl @Inject constructor(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository
) : PriceFormatter {

    // Formats depend on the abbreviation mode too, so it is part of the cache key
    private val numberFormats = ConcurrentHashMap<Triple<Currency, Int, Boolean>, DecimalFormat>()

    override fun format(
        price: Double,
        currency: String,
        abbreviateLowPrices: Boolean,
        useSourceCurrencyOnly: Boolean,
        defaultFractionDigits: Int
    ): String {
        // An unknown source code skips both conversion and the profile currency, even in
        // non-Calbelor apps.
        val sourceCurrency = currencyRepository.getCurrency(currency) ?: return SimplePriceFormatter.format(
            price = price,
            currency = currency,
            fractionDigits = defaultFractionDigits
        )
        // Conversion only happens when the profile currency also resolves; otherwise the price is
        // shown unconverted in its source currency.
        if (!useSourceCurrencyOnly && buildInfo.appType != BuildInfo.AppType.CALBELOR) {
            val appCurrency = currencyRepository.getCurrency(profilePreferences.currency.get())
            if (appCurrency != null) {
                val convertedPrice = currencyRepository.convertPrice(price, sourceCurrency, appCurrency)
                return format(convertedPrice, appCurrency, abbreviateLowPrices, defaultFractionDigits)
            }
        }
        return format(price, sourceCurrency, abbreviateLowPrices, defaultFractionDigits)
    }

    override fun formatForBookingConfirm(price: Double, currency: String) =
        format(
            price = price,
            currency = currency,
            abbreviateLowPrices = false,
            useSourceCurrencyOnly = true,
            defaultFractionDigits = 2
        )

    private fun format(
        price: Double,
        currency: Currency,
        abbreviateLowPrices: Boolean,
        defaultFractionDigits: Int
    ): String {
        val abbreviate = abbreviateLowPrices && canAbbreviate(currency, price)
        val key = Triple(currency, defaultFractionDigits, abbreviate)
        // Two threads can both miss and build a format, but putIfAbsent makes every caller use
        // whichever instance was stored first.
        val numberFormat = numberFormats[key] ?: {
            val newFormat = createNumberFormat(
                currency = currency,
                abbreviateLowPrices = abbreviate,
                defaultFractionDigits = defaultFractionDigits
            )
            numberFormats.putIfAbsent(key, newFormat) ?: newFormat
        }()
        val abbreviation = currency.abbreviation
        // The check runs per price, so prices below the divider use a cached format without the
        // abbreviation suffix.
        return synchronized(numberFormat) {
            // DecimalFormat is not thread-safe, so the shared cached instance is locked while
            // formatting. With a divider of 1000, a price of 2500 is formatted as 2.5 followed by
            // the abbreviation suffix.
            if (abbreviation != null && abbreviate) {
                numberFormat.format(price / abbreviation.divider)
            } else {
                numberFormat.format(price)
            }
        }
    }

    private fun createNumberFormat(
        currency: Currency,
        abbreviateLowPrices: Boolean,
        defaultFractionDigits: Int
    ): DecimalFormat {
        // The format starts from the default-locale currency format, so grouping, separators and
        // symbol placement follow the device locale; only the symbol is replaced.
        val localeAwareCurrencyFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
        with(localeAwareCurrencyFormat) {
            // decimalFormatSymbols returns a copy, so the modified symbols must be assigned back
            // for the new sign to take effect.
            val decimalFormatSymbols = decimalFormatSymbols
            decimalFormatSymbols.currencySymbol = currency.sign
            this.decimalFormatSymbols = decimalFormatSymbols
            val abbreviation = currency.abbreviation
            if (abbreviation != null && abbreviateLowPrices) {
                positiveSuffix = abbreviationSuffix(localeAwareCurrencyFormat, abbreviation)
                maximumFractionDigits = abbreviation.fractionDigits
            } else {
                // Setting the maximum below the locale's minimum also lowers the minimum, so a
                // value of 0 shows whole units only.
                maximumFractionDigits = defaultFractionDigits
            }
        }
        return localeAwareCurrencyFormat
    }

    /**
     * Any locale suffix, such as a trailing currency symbol, is kept after the abbreviation
     * suffix, giving the order number, abbreviation, symbol.
     */
    private fun abbreviationSuffix(decimalFormat: DecimalFormat, abbreviation: Currency.Abbreviation) =
        if (decimalFormat.positiveSuffix.isEmpty()) {
            abbreviation.suffix
        } else {
            abbreviation.suffix + decimalFormat.positiveSuffix
        }

    private fun canAbbreviate(currency: Currency, price: Double): Boolean {
        val abbreviation = currency.abbreviation
        // A price exactly equal to the divider qualifies. With a divider of 1000, 1000 is
        // abbreviated but 999.99 is not.
        return abbreviation != null && price >= abbreviation.divider
    }
}
