/*
 * Immutable data for one currency row: its code, display name and selection state.
 */
package com.calbelor.feature.profile.currency.item

data class CurrencyItemModel(
        val code: String,
        val name: String,
        val checked: Boolean
)
