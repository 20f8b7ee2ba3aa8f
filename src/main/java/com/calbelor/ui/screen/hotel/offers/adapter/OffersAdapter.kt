/*
 * Shows the offers list, routing each item to one of four delegates that share the adapter's relay
 * for sending user actions. setData swaps in the new list and lets DiffUtil send change events
 * found by comparing old and new items with equals.
 */
package com.calbelor.ui.screen.hotel.offers.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.jakewharton.rxrelay2.PublishRelay

class OffersAdapter(val uiActions: PublishRelay<OffersUiAction>) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(OffersDelegates.RoomHeaderDelegate(uiActions))
        delegatesManager.addDelegate(OffersDelegates.OfferDelegate(uiActions))
        delegatesManager.addDelegate(OffersDelegates.RoomFooterDelegate(uiActions))
        delegatesManager.addDelegate(OffersDelegates.ToughFiltersDelegate(uiActions))
    }

    fun setData(items: List<ListItem>) {
        // Items are null before the first setData, so the first diff treats every row as an
        // insert.
        val oldItems = this.items ?: emptyList()
        // The new list must be in place before dispatchUpdatesTo, so that rebinds triggered by the
        // change events read the new items.
        this.items = items
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = items.size

            // Identity also uses equals, so an item whose data changed counts as a removal plus an
            // insertion rather than an in-place change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == items[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == items[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
