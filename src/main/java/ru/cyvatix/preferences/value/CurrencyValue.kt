package ru.cyvatix.preferences.value

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

class CurrencyValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: String
) : StringValue(delegate, key, defaultValue) {

    /**
     * Lowercases after mapping, so "BYR" and "byr" both come back as "byn". Other codes are only
     * lowercased.
     */
    override fun get(): String = convertOldISOCodes(super.get()).toLowerCase()

    /**
     * returns actual ISO code for [currency] if it is deprecated, [currency] otherwise
     */
    private fun convertOldISOCodes(currency: String): String =
        when (currency.toLowerCase()) {
            "byr" -> "byn"
            else -> currency
        }

}
