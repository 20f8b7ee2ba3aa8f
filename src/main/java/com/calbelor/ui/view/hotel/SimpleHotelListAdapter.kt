/*
 * Shows hotel rows through one delegate that also holds the selected hotel id. Events the delegate
 * pushes into the relay reach callers through observeUiActions, which moves the selection on
 * clicks before passing them on. bindTo swaps the item list and dispatches a diff matched by hotel
 * id. Hotel ids also serve as stable item ids.
 */
package com.calbelor.ui.view.hotel

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

open class SimpleHotelListAdapter : ListDelegationAdapter<List<Any>>() {

    private val uiActions = PublishRelay.create<Any>()

    /**
     * Declared after uiActions so the relay already exists when passed to the delegate; subclasses
     * may supply their own delegate.
     */
    private val hotelListItemDelegate: HotelListItemDelegate = createHotelItemDelegate()

    init {
        delegatesManager.addDelegate(hotelListItemDelegate)
        setHasStableIds(true)
        // Gives items an empty list before the first bindTo, so getItemCount and bindTo have a
        // list to read.
        setItems(emptyList())
    }

    val selectedHotelId: Int?
        get() = hotelListItemDelegate.selectedHotelId

    fun observeUiActions(): Observable<Any> {
        // Selection changes inside doOnNext, so it runs only while the returned Observable is
        // subscribed, and once per subscriber.
        return uiActions.doOnNext { uiAction ->
            when (uiAction) {
                is HotelListItemViewAction.Clicked -> {
                    val itemId = uiAction.model.hotel.hotel.id
                    val indexOfItem = indexOf(itemId) ?: return@doOnNext
                    // Refresh the previously selected item before moving the selection
                    selectedHotelId?.run(::indexOf)?.let(::notifyItemChanged)
                    hotelListItemDelegate.selectedHotelId = itemId
                    notifyItemChanged(indexOfItem)
                }
            }
        }
    }

    /**
     * Linear search by hotel id; with items [id 5, id 7], 7 gives 1 and 9 gives null instead of
     * -1.
     */
    private fun indexOf(hotelId: Int): Int? {
        return items.indexOfFirst {
            it is HotelListItemViewModel && it.hotel?.hotel?.id == hotelId
        }.takeIf {
            it != -1
        }
    }

    fun bindTo(data: List<HotelListItemViewModel>) {
        // Captured before setItems so the diff compares the previous list with the new one.
        val oldItems = getItems()
        setItems(data)
        val newItems = getItems()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition] as HotelListItemViewModel
                val newItem = newItems[newItemPosition] as HotelListItemViewModel
                // Rows match by hotel id: old [5, 7] and new [7, 9] remove 5, keep 7 and insert 9.
                return oldItem.hotel.hotel.id == newItem.hotel.hotel.id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == newItems[newItemPosition]
            }
        }).dispatchUpdatesTo(this)
    }

    /**
     * Same selection move as a click, but called directly; a hotel not in the list is ignored.
     */
    fun selectHotel(model: HotelListItemViewModel) {
        val hotelId = model.hotel.hotel.id
        val index = indexOf(hotelId) ?: return
        selectedHotelId?.run(::indexOf)?.let(::notifyItemChanged)
        hotelListItemDelegate.selectedHotelId = hotelId
        notifyItemChanged(index)
    }

    fun clearSelection() {
        // Only resets the delegate's id; no row is notified here.
        hotelListItemDelegate.selectedHotelId = null
    }

    protected open fun createHotelItemDelegate(): HotelListItemDelegate {
        return HotelListItemDelegate(uiActions)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]
        if (item is HotelListItemViewModel) {
            // Hotel id doubles as the stable id required by setHasStableIds; any other item type
            // throws.
            return item.hotel.hotel.id.toLong()
        } else {
            throw IllegalArgumentException("Unsupported model type: ${item.javaClass.simpleName}")
        }
    }
}
