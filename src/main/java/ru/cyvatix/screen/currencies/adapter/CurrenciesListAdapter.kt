/*
 * Combines the currency-row and divider delegates into one list adapter and turns a row click into
 * the selected currency's code.
 */
package ru.cyvatix.screen.currencies.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.currencies.CurrencyListItem

class CurrenciesListAdapter(private val onCurrencySelected: (code: String) -> Unit) :
    ListDelegationAdapter<List<CurrencyListItem>>() {
    init {
        // Passing ::onCurrencyClicked lets row holders report positions, and this adapter resolves
        // each one against its current items.
        delegatesManager.addDelegate(CurrenciesAdapterDelegate(::onCurrencyClicked))
            .addDelegate(CurrenciesDividerDelegate())
        items = emptyList()
    }

    override fun setItems(items: List<CurrencyListItem>) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    private fun onCurrencyClicked(position: Int) {
        (items[position] as? CurrencyListItem.CurrencyViewModel)?.let {
            onCurrencySelected(it.code)
        }
    }
}
