package ru.cyvatix.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

import kotlin.math.abs
import kotlin.math.roundToLong

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.di.AppComponent

/**
 * Formats and converts prices. Search prices ("unified" prices) are in the search engine's base
 * currency; [CurrencyRatesRepository][ru.cyvatix.repositories.currencies.CurrencyRatesRepository]
 * holds how much one unit of each currency costs in it. Shown prices are in the currency the user
 * chose, and per passenger when the user asked for that.
 */
object PriceUtil {

    private const val USD = "usd"
    private const val THOUSAND = 1_000L
    private const val MILLION = 1_000_000L

    /**
     * Read through AppComponent on every access rather than kept here.
     */
    private val appPreferences get() = AppComponent.get().appPreferences()
    private val currencyRates get() = AppComponent.get().currencyRatesRepository()

    private fun appCurrency(): String = appPreferences.currency.get()

    private fun isPricePerPassenger(): Boolean = appPreferences.totalPricePerPassenger.get()

    /**
     * A unified price in [currency]; unchanged when the rate is unknown.
     */
    private fun convert(unifiedPrice: Double, currency: String): Double {
        val rate = currencyRates.getRateForCurrency(currency)
        // A rate is the unified cost of one unit, so dividing gives that currency: 7 000 unified
        // at rate 70 is 100. A zero rate counts as unknown, which avoids dividing by zero.
        return if (rate == null || rate == 0.0) unifiedPrice else unifiedPrice / rate
    }

    /**
     * A price in [currency] as a unified price; unchanged when the rate is unknown.
     */
    private fun toUnified(price: Double, currency: String): Double {
        val rate = currencyRates.getRateForCurrency(currency)
        // The reverse of convert: 100 at rate 70 is 7 000 unified.
        return if (rate == null) price else price * rate
    }

    @JvmStatic
    fun getPriceInAppCurrency(unifiedPrice: Long): Long =
        convert(unifiedPrice.toDouble(), appCurrency()).roundToLong()

    @JvmStatic
    fun convertPriceToUsd(unifiedPrice: Long): Long = convert(unifiedPrice.toDouble(), USD).roundToLong()

    /**
     * Goes through the unified price: 100 at rate 70 becomes 7 000 unified, then is divided by the
     * USD rate.
     */
    @JvmStatic
    fun convertPriceToUsd(price: Double, currency: String): Long =
        convert(toUnified(price, currency), USD).roundToLong()

    /**
     * toBigDecimal uses the double's decimal text, so 2.675 rounds to 2.68, not to the 2.67 of its
     * binary value.
     */
    @JvmStatic
    fun roundPriceToCents(price: Double): Double =
        price.toBigDecimal().setScale(2, RoundingMode.HALF_UP).toDouble()

    /**
     * The average price is shown beside the total for several passengers, unless prices are
     * already per passenger.
     */
    @JvmStatic
    fun needShowAvgPrice(passengersCount: Int): Boolean = passengersCount > 1 && !isPricePerPassenger()

    /**
     * Integer division drops the remainder: 1 000 for 3 passengers shows 333. One or fewer
     * passengers keeps the total, so nothing divides by zero.
     */
    private fun perPassenger(price: Long, passengersCount: Int): Long =
        if (isPricePerPassenger() && passengersCount > 1) price / passengersCount else price

    /**
     * A unified price in the app currency with its symbol, per passenger when the user chose so.
     */
    @JvmStatic
    @JvmOverloads
    fun formatPriceWithCurrency(unifiedPrice: Long, passengersCount: Int = 1): String =
        formatConvertedPrice(getPriceInAppCurrency(unifiedPrice), passengersCount)

    /**
     * Like the above, or [placeholder] when the price is unknown (null).
     */
    @JvmStatic
    fun formatPriceWithCurrency(unifiedPrice: Long?, passengersCount: Int, placeholder: String): String =
        if (unifiedPrice == null) placeholder else formatPriceWithCurrency(unifiedPrice, passengersCount)

    @JvmStatic
    fun formatPriceWithCurrency(unifiedPrice: Long, passengers: Passengers): String =
        formatPriceWithCurrency(unifiedPrice, passengers.paidPassengersCount)

    /**
     * A price already in the app currency, with its symbol, per passenger when the user chose so.
     */
    @JvmStatic
    fun formatConvertedPrice(price: Long, passengersCount: Int): String =
        formatPriceInCurrency(perPassenger(price, passengersCount), appCurrency())

    /**
     * A price given in [currency], with that currency's symbol.
     */
    @JvmStatic
    fun formatPriceInCurrency(price: Long, currency: String): String =
        withCurrency(groupedFormat(0).format(price), currency)

    /**
     * Whole amounts show no decimals, others two: 12.0 gives "12", 12.5 gives "12.50".
     */
    @JvmStatic
    fun formatPriceInCurrency(price: Double, currency: String): String =
        withCurrency(groupedFormat(if (price % 1.0 == 0.0) 0 else 2).format(price), currency)

    /**
     * A price as a plain number: a unified price converted into [currency] when
     * [convertFromUnified], otherwise taken as already in [currency].
     */
    @JvmStatic
    fun formatPrice(price: Long, convertFromUnified: Boolean, currency: String): String {
        // Rounded after converting, so the formatted number has no fraction.
        val value = if (convertFromUnified) convert(price.toDouble(), currency).roundToLong() else price
        return groupedFormat(0).format(value)
    }

    /**
     * Like [formatPriceWithCurrency], shortening thousands and millions with the given suffixes
     * (e.g. ["K", "M"]: 12 400 becomes "12K").
     */
    @JvmStatic
    @JvmOverloads
    fun formatPriceWithCurrencyAndTrimK(
        unifiedPrice: Long,
        passengersCount: Int = 1,
        suffixes: List<String> = emptyList()
    ): String {
        val price = perPassenger(getPriceInAppCurrency(unifiedPrice), passengersCount)
        val absPrice = abs(price)
        val text = when {
            // Division truncates toward zero: 1 999 999 gives "1M", and negatives shorten the same
            // way.
            absPrice >= MILLION && suffixes.size > 1 -> "${price / MILLION}${suffixes[1]}"
            // Thousands shorten only from 10 000, so 9 999 is shown in full.
            absPrice >= THOUSAND * 10 && suffixes.isNotEmpty() -> "${price / THOUSAND}${suffixes[0]}"
            else -> groupedFormat(0).format(price)
        }
        return withCurrency(text, appCurrency())
    }

    @JvmStatic
    fun formatPriceWithCurrencyAndTrimK(unifiedPrice: Long, passengersCount: Int, suffixes: Array<String>): String =
        formatPriceWithCurrencyAndTrimK(unifiedPrice, passengersCount, suffixes.toList())

    private fun groupedFormat(fractionDigits: Int): DecimalFormat {
        // A no-break space groups digits, so an amount never wraps across lines, e.g. "12 400".
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply { groupingSeparator = '\u00A0' }
        return DecimalFormat(if (fractionDigits == 0) "#,##0" else "#,##0.00", symbols)
    }

    private fun withCurrency(amount: String, currencyCode: String): String {
        // Codes come in lower case (e.g. "usd") and the ISO lookup needs upper case; an unknown
        // code is shown as itself in upper case.
        val symbol = try {
            Currency.getInstance(currencyCode.toUpperCase(Locale.US)).getSymbol(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            currencyCode.toUpperCase(Locale.US)
        }
        // The symbol always follows the amount, joined by a no-break space.
        return "$amount\u00A0$symbol"
    }
}
