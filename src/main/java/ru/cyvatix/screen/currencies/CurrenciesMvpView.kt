/*
 * Calls the currencies presenter makes on its view: show the list, apply a currency, ask for
 * confirmation.
 */
package ru.cyvatix.screen.currencies

import com.hannesdorfmann.mosby.mvp.MvpView

interface CurrenciesMvpView : MvpView {
    fun displayItems(items: List<CurrencyListItem>)
    fun applyChanges(currency: String)
    fun requestConfirmation(doOnConfirm: () -> Unit)
}
