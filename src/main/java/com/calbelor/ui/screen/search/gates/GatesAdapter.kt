/*
 * Shows a header row followed by gate rows in a RecyclerView, with each row type drawn by its own
 * delegate. Unit stands in the item list for the header. updateData swaps the list and sends only
 * the DiffUtil changes between the old and new lists.
 */
package com.calbelor.ui.screen.search.gates

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.calbelor.ui.screen.search.gates.item.GatesListItemDelegates

class GatesAdapter(
    context: Context,
    items: List<Any>
) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.run {
            addDelegate(GatesListItemDelegates.HeaderDelegate())
            addDelegate(GatesListItemDelegates.GateItemDelegate(context))
        }
        setItems(items)
    }

    fun updateData(gates: List<GateViewModel>) {
        // Unit goes first so the header is always at position 0.
        val newItems = listOf<Any>(Unit) + gates
        // The old list is captured before setItems replaces it, so the diff can compare old with
        // new.
        val oldItems = items
        // The new items are set before the updates are dispatched, so the notified positions match
        // the new list.
        setItems(newItems)

        DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldItems.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Gates count as the same row when their ids are equal, and a header matches
                    // only a header. Any other item type throws.
                    return when (val oldItem = oldItems[oldItemPosition]) {
                        is GateViewModel -> {
                            val newItem = newItems[newItemPosition]
                            newItem is GateViewModel && oldItem.id == newItem.id
                        }
                        is Unit -> {
                            newItems[newItemPosition] == Unit
                        }
                        else -> throw IllegalArgumentException("unsupported gate model $oldItem")
                    }
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // Contents are compared with equals, so this relies on how GateViewModel
                    // defines equality.
                    return oldItem == newItem
                }
            }
        )
            .dispatchUpdatesTo(this)
    }
}
