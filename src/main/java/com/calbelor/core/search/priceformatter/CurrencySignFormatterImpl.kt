/*
 * Picks the currency sign to show next to a price by looking up a Currency in CurrencyRepository.
 * The lookup uses either the code passed in or the profile's preferred currency, depending on the
 * app type and the caller's flag.
 */
package com.calbelor.core.search.priceformatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrencySignFormatterImpl @Inject constructor(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository
) : CurrencySignFormatter {

    override fun getSign(currency: String, useSourceCurrencyOnly: Boolean): String {
        // Non-Calbelor apps show the profile currency unless the caller asks for the source
        // currency only.
        val currencyObj = if (!useSourceCurrencyOnly && buildInfo.appType != BuildInfo.AppType.CALBELOR) {
            getAppCurrencySign()
        } else {
            getSourceCurrencySign(currency = currency)
        }

        // A failed lookup, a null sign, or a sign of any length other than one character all fall
        // back to "$". For example, a two-character sign also yields "$".
        return if (currencyObj?.sign?.length == 1) currencyObj.sign else "$"
    }

    private fun getSourceCurrencySign(currency: String): Currency? = currencyRepository.getCurrency(currency)

    /**
     * The preference is read on every call, so a change to the profile currency takes effect on
     * the next lookup.
     */
    private fun getAppCurrencySign(): Currency? = currencyRepository.getCurrency(profilePreferences.currency.get())
}
