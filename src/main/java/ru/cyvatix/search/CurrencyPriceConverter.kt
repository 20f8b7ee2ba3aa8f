/*
 * Converts prices between a given currency and the default one: convertToDefault multiplies by the
 * repository rate and convertFromDefault divides by it, so at a rate of 2.0 a price of 10 becomes
 * 20 and converts back to 10. A code with no rate throws IllegalArgumentException.
 */
package ru.cyvatix.search

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository

@Singleton
class CurrencyPriceConverter @Inject constructor(
    private val currenciesRepository: CurrenciesRepository,
    private val currencyRatesRepository: CurrencyRatesRepository
) {

    fun convertToDefault(
        price: Double,
        sourceCurrencyCode: String = currenciesRepository.getCurrentCurrencyCode()
    ): Double {
        return price * getCurrencyRate(sourceCurrencyCode)
    }

    fun convertFromDefault(
        price: Double,
        resultCurrencyCode: String = currenciesRepository.getCurrentCurrencyCode()
    ): Double {
        return price / getCurrencyRate(resultCurrencyCode)
    }

    private fun getCurrencyRate(currencyCode: String): Double {
        return currencyRatesRepository.getRateForCurrency(currencyCode)
            ?: throw IllegalArgumentException("Cannot resolve currency rate for '$currencyCode'")
    }
}
