/*
 * Shows the row that offers to reapply previous filters in the filters list, inflated from a
 * layout that holds a single apply button. A click on that button goes straight to the Callback.
 * The row carries no per-item data, so binding has nothing to update.
 */
package ru.cyvatix.screen.filters.ui.prevfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

class ApplyPrevFiltersDelegate(
    val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.ApplyPrevFiltersItem, FiltersListItem, ApplyPrevFiltersDelegate.ViewHolder>() {
    /**
     * The adapter picks this delegate only for ApplyPrevFiltersItem entries. Every other
     * FiltersListItem falls through to other delegates.
     */
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.ApplyPrevFiltersItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_use_prev_filters, parent, false)
        return ViewHolder(view)
    }

    /**
     * This is left empty on purpose. The row looks the same for every item, and the click handler
     * is already wired when the holder is created.
     */
    override fun onBindViewHolder(
        item: FiltersListItem.ApplyPrevFiltersItem,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is attached once per holder, in init. Rebinding a recycled holder
            // therefore never stacks extra listeners.
            itemView.findViewById<TextView>(R.id.applyButton).setOnClickListener(
                object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        callback.applyPrevFiltersClicked()
                    }
                }
            )
        }
    }

    interface Callback {
        fun applyPrevFiltersClicked()
    }
}
