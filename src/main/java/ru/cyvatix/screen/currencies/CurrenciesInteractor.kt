/*
 * Wraps currency repository lookups in RxJava sources, so the work happens on subscription, not
 * when the method is called. Lists, search and defaults use Single. Lookups that may find nothing
 * use Maybe, which completes empty when the map returns null. Region lookups turn a region into a
 * currency code through a Locale that has only a country set.
 */
package ru.cyvatix.screen.currencies

import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import ru.cyvatix.misc.Currency
import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.repositories.locale.LocaleRepository

class CurrenciesInteractor @Inject constructor(
    private val currenciesRepository: CurrenciesRepository,
    private val localeRepository: LocaleRepository
) {

    fun getAllCurrencies(): Single<Collection<Currency>> {
        return Single.fromCallable { currenciesRepository.currencies.values }
    }

    fun searchCurrencies(query: String): Single<Collection<Currency>> {
        return Single.fromCallable {
            val currencies = currenciesRepository.currencies.values
            // Case-insensitive substring match on name or code, so "us" matches code "usd", and an
            // empty query matches every currency.
            currencies.filter { it.name.contains(query, ignoreCase = true) || it.code.contains(query, ignoreCase = true) }
        }
    }

    fun getDefaultCurrencies(): Single<Collection<Currency>> {
        return Single.fromCallable {
            // Keeps the usd then eur order and silently drops any code the map lacks.
            DEFAULT_CURRENCIES.mapNotNull { currenciesRepository.currencies[it] }
        }
    }

    fun getCurrentCurrency(): Single<Currency> {
        return Single.fromCallable { currenciesRepository.currentCurrency }
    }

    /**
     * Blocking counterpart of getCurrentCurrency, and it may return null.
     */
    fun getCurrentCurrencySync(): Currency? {
        return currenciesRepository.currentCurrency
    }

    fun getCurrencyByCode(code: String): Maybe<Currency> {
        return Maybe.fromCallable { currenciesRepository.currencies[code] }
    }

    fun getUserRegionCurrency(): Maybe<Currency> {
        return getCurrencyByRegionCode(localeRepository.getCurrentRegion())
    }

    fun getSystemRegionCurrency(): Maybe<Currency> {
        return getCurrencyByRegionCode(localeRepository.getSystemRegion())
    }

    private fun getCurrencyByRegionCode(region: String): Maybe<Currency> {
        return Maybe.fromCallable {
            // The language is left empty because only the region is needed to resolve a currency
            // code.
            val currencyCode = currenciesRepository.getCurrencyCodeByLocale(Locale("", region))
            currenciesRepository.currencies[currencyCode]
        }
    }

    companion object {
        val DEFAULT_CURRENCIES = arrayOf("usd", "eur")
    }
}
