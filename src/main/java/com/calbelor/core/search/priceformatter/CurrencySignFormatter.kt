package com.calbelor.core.search.priceformatter

/**
 * Returns a currency sign for display, either for the given currency or for the one chosen in the
 * profile.
 */
interface CurrencySignFormatter {

    /** Checks, what currency user has selected and returns correct sign. */
    fun getSign(currency: String, useSourceCurrencyOnly: Boolean = false): String
}
