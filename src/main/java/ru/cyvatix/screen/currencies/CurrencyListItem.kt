/*
 * Items of the currency list: a selectable currency row or a divider.
 */
package ru.cyvatix.screen.currencies

sealed class CurrencyListItem {
    class CurrencyViewModel(
        val name: String,
        val code: String,
        val isChecked: Boolean
    ) : CurrencyListItem()

    object CurrencyDivider : CurrencyListItem()
}
