package com.calbelor.sdk

import com.calbelor.api.model.Currency
import io.reactivex.Single

/**
 * The currencies the hotels API knows, with their rates for converting prices.
 */
interface CurrencyRepository {

    fun observeCurrencies(): Single<List<Currency>>

    /**
     * The nullable result means a code that is not known gives null rather than an exception.
     */
    fun getCurrency(code: String): Currency?

    fun convertPrice(price: Double, from: Currency, to: Currency): Double
}
