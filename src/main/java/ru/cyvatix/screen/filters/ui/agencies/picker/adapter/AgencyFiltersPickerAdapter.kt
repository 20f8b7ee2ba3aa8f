/*
 * Builds the picker list from three delegates: select-all, agency filter and section divider. The
 * callback is passed only to the select-all delegate.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AgencyFiltersPickerAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        delegatesManager
            .addDelegate(SelectAllItemsDelegate(callback))
            .addDelegate(AgencyFilterDelegate())
            .addDelegate(FiltersSectionDividerDelegate())
    }

    override fun setItems(items: List<FiltersListItem>?) {
        // The base setItems only stores the list, so the whole list is redrawn on each
        // replacement.
        super.setItems(items)
        notifyDataSetChanged()
    }

    /**
     * Adds nothing of its own, so the adapter's callback is exactly the select-all callback.
     */
    interface Callback : SelectAllItemsDelegate.Callback
}
