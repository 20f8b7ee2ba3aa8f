package com.calbelor.api.model

import java.io.Serializable

/**
 * A currency of the hotels API with its rate (to the common base of all rates) and, when prices in
 * it are shortened, how (divide by [Abbreviation.divider] and append [Abbreviation.suffix]).
 */
data class Currency(
    val code: String,
    val format: String,
    val name: String,
    val popular: Boolean,
    val sign: String,
    val rate: Float,
    val abbreviation: Abbreviation?
) : Serializable {

    /**
     * With divider 1000, fractionDigits 1 and a suffix, a price of 12500 shows as 12.5 followed by
     * the suffix.
     */
    data class Abbreviation(
        val divider: Int,
        val suffix: String,
        val fractionDigits: Int
    ) : Serializable
}
