/*
 * Binds each search service interface to its implementation, so Dagger can hand out the interfaces
 * that CoreSearchApi exposes.
 */
package com.calbelor.core.search.di

import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.priceformatter.PriceFormatterImpl
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl
import dagger.Binds
import dagger.Module

@Module
interface CoreSearchModule {

    /**
     * Binds adds no wrapper: Dagger builds the implementation through its own injectable
     * constructor and returns it as the interface.
     */
    @Binds
    fun bindSearchProgressBarInteractor(impl: SearchProgressBarInteractorImpl): SearchProgressBarInteractor

    @Binds
    fun bindPriceFormatter(impl: PriceFormatterImpl): PriceFormatter

    @Binds
    fun bindCurrencySignFormatter(impl: CurrencySignFormatterImpl): CurrencySignFormatter
}
