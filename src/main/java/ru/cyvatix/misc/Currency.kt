/*
 * Immutable value holding a currency's code, display name and two symbol variants.
 */
package ru.cyvatix.misc

data class Currency(
        val code: String,
        val name: String,
        val symbol: String,
        val alternativeSymbol: String
)
