/*
 * Builds the airport picker's list adapter from three row delegates: section headers, airport
 * filter rows, and a select-all row that reports to the given callback.
 */
package ru.cyvatix.screen.filters.ui.airports.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AirportFiltersPickerAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        delegatesManager.addDelegate(FiltersSectionHeaderDelegate())
                .addDelegate(AirportFilterDelegate())
                .addDelegate(SelectAllItemsDelegate(callback))
    }

    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        // Every new list redraws all rows, so each visible airport row rebinds and resubscribes.
        notifyDataSetChanged()
    }


    /**
     * Only re-exposes the select-all callback, so callers implement one adapter-level type.
     */
    interface Callback : SelectAllItemsDelegate.Callback
}
