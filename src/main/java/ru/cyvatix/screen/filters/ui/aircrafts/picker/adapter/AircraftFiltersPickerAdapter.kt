/*
 * Builds the picker list adapter from four delegates: a select-all row that reports to the given
 * callback, aircraft filter rows, section dividers and notes.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersNoteDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AircraftFiltersPickerAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        delegatesManager
            .addDelegate(SelectAllItemsDelegate(callback))
            .addDelegate(AircraftFilterDelegate())
            .addDelegate(FiltersSectionDividerDelegate())
            .addDelegate(FiltersNoteDelegate())
    }

    /**
     * Each new list redraws every row, because no difference from the old list is computed.
     */
    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    interface Callback : SelectAllItemsDelegate.Callback
}
