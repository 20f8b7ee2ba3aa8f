/*
 * Loads the currency list through the API once and keeps it, with a map keyed by code, for later
 * lookups and rate-based price conversion. getCurrency finds nothing until observeCurrencies has
 * succeeded.
 */
package com.calbelor.sdk.impl

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.Currency
import com.calbelor.sdk.CurrencyRepository
import io.reactivex.Single

class CurrencyRepositoryImpl(private val api: CalbelorApi) : CurrencyRepository {

    private var currencyCache: List<Currency>? = null
    private var currencyMap: Map<String, Currency>? = null

    /**
     * A failed request becomes an empty list, which is not cached, so a later call asks again.
     */
    override fun observeCurrencies(): Single<List<Currency>> =
        currencyCache?.let { Single.just(it) } ?: api.currencyList()
            .doOnSuccess { currencyList ->
                currencyCache = currencyList
                currencyMap = currencyList.associateBy { it.code }
            }
            .onErrorReturnItem(emptyList())

    /**
     * The code is uppercased first, so it matches only codes stored in uppercase.
     */
    override fun getCurrency(code: String): Currency? = currencyMap?.get(code.toUpperCase())

    /**
     * For example, price 10 with from.rate 2 and to.rate 4 gives 2 * 10 / 4 = 5.
     */
    override fun convertPrice(price: Double, from: Currency, to: Currency): Double =
        from.rate * price / to.rate
}
