package com.calbelor.sdk

/**
 * What the hotels SDK component hands out to the rest of the program.
 */
interface CalbelorSdkApi {

    /**
     * Components depending on this interface can obtain only these three types from it.
     */
    fun currencyRepository(): CurrencyRepository

    fun searchRepository(): SearchRepository

    fun searchPreferences(): SearchPreferences
}
