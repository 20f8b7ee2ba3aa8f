/*
 * Drives the airline picker list by registering delegates for section headers, airlines,
 * alliances, select-all and lowcoster rows. The one Callback given to the constructor is passed on
 * to each delegate that needs to report actions.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AirlinePickerAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        delegatesManager
                .addDelegate(FiltersSectionHeaderDelegate())
                .addDelegate(AirlineFilterDelegate())
                .addDelegate(AllianceFilterDelegate(callback))
                .addDelegate(SelectAllItemsDelegate(callback))
                .addDelegate(SelectLowcostersDelegate(callback))
    }

    /**
     * Every new list causes a full rebind, since items are not compared.
     */
    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    /**
     * Combines the three delegate callback types, so one object can serve all of them.
     */
    interface Callback : SelectAllItemsDelegate.Callback, SelectLowcostersDelegate.Callback, AllianceFilterDelegate.Listener
}
