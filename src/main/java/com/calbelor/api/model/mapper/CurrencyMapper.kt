/*
 * Builds a Currency from protobuf CurrencyMeta plus a rate table keyed by currency code.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Currency
import com.calbelor.api.proto.CurrencyMeta
import java.util.Locale

object CurrencyMapper {

    /**
     * The rate is looked up with the proto's code as given, before upper-casing, and getValue
     * throws NoSuchElementException if rates has no such key.
     */
    fun map(proto: CurrencyMeta, rates: Map<String, Float>): Currency {
        return proto.run {
            Currency(
                code = code.toUpperCase(Locale.getDefault()),
                format = format,
                name = name,
                popular = popular,
                sign = sign,
                rate = rates.getValue(code),
                abbreviation = if (hasAbbreviation()) {
                    abbreviation
                } else {
                    // An absent abbreviation becomes null rather than a default Abbreviation.
                    null
                }?.run { Currency.Abbreviation(divider, suffix, fractionDigits) }
            )
        }
    }
}
