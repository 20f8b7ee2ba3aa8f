/*
 * Public surface of the core search module: the three services that other modules can get from
 * CoreSearchComponent.get().
 */
package com.calbelor.core.search

import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor

interface CoreSearchApi {

    fun searchProgressBarInteractor(): SearchProgressBarInteractor

    fun priceFormatter(): PriceFormatter

    fun currencySignFormatter(): CurrencySignFormatter
}
