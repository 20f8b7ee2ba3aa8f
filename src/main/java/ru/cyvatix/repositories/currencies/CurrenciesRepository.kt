package ru.cyvatix.repositories.currencies

import android.app.Application

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.constants.Currencies
import ru.cyvatix.misc.Currency
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.utils.AppBuildInfo

/**
 * The currencies prices can be shown in (codes lower case, as stored in the preferences), named in
 * the app's language, and the one the user chose.
 */
@Singleton
class CurrenciesRepository @Inject constructor(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val buildInfo: AppBuildInfo
) {

    /**
     * Built at construction with the locale of that moment; reinitCurrencies must run after a
     * language change. Keys are lower-case ISO codes such as "usd", in alphabetical order, because
     * sortedBy runs before associate.
     */
    var currencies: Map<String, Currency> = loadCurrencies()
        private set

    /**
     * Null when the stored or default code is not among the available currencies.
     */
    val currentCurrency: Currency?
        get() = currencies[getCurrentCurrencyCode()]

    /**
     * An empty preference counts as "not chosen" and falls back to the default currency.
     */
    fun getCurrentCurrencyCode(): String =
        appPreferences.currency.get().takeIf { it.isNotEmpty() } ?: Currencies.getDefaultCurrency()

    /**
     * Chooses the currency of the device's region when the user has not chosen one.
     */
    fun detectCurrentCurrency() {
        // Only an empty preference is replaced, so a currency the user chose is kept.
        if (appPreferences.currency.get().isEmpty()) {
            appPreferences.currency.set(getCurrencyCodeByLocale(locale()))
        }
    }

    /**
     * Rebuilds the names after the app's language changed.
     */
    fun reinitCurrencies() {
        currencies = loadCurrencies()
    }

    /**
     * The currency of the locale's country, or the default currency when it has none known.
     */
    fun getCurrencyCodeByLocale(locale: Locale): String {
        // A locale without a supported country throws IllegalArgumentException; that case falls
        // back to the default currency.
        val code = try {
            java.util.Currency.getInstance(locale).currencyCode.toLowerCase(Locale.US)
        } catch (e: IllegalArgumentException) {
            null
        }
        // A code that is missing from the map, for example because the JDK knows it but the map
        // was built earlier, also gives the default.
        return code?.takeIf { currencies.containsKey(it) } ?: Currencies.getDefaultCurrency()
    }

    /**
     * Lower-casing lets both "USD" and "usd" match. A missing currency or an empty symbol both
     * return false.
     */
    fun hasSymbolForCode(code: String): Boolean =
        currencies[code.toLowerCase(Locale.US)]?.symbol?.isNotEmpty() == true

    fun getSymbol(code: String): String = currencies[code.toLowerCase(Locale.US)]?.symbol.orEmpty()

    @Suppress("DEPRECATION")
    private fun locale(): Locale = application.resources.configuration.locale ?: Locale.getDefault()

    private fun loadCurrencies(): Map<String, Currency> {
        val locale = locale()
        return java.util.Currency.getAvailableCurrencies()
            .sortedBy { it.currencyCode }
            .associate { currency ->
                val code = currency.currencyCode.toLowerCase(Locale.US)
                // alternativeSymbol keeps the upper-case ISO code, for example "EUR". In a locale
                // without its own sign, symbol may be that same code.
                code to Currency(
                    code = code,
                    name = currency.getDisplayName(locale),
                    symbol = currency.getSymbol(locale),
                    alternativeSymbol = currency.currencyCode
                )
            }
    }
}
