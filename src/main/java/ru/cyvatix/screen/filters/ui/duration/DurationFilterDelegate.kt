/*
 * Shows duration filter rows in an adapter-delegates list. Each DurationFilterItem gets a
 * DurationFilterView built in code and stretched to the parent's width. The holder passes bind and
 * recycle calls on to that view, which subscribes to the filter on bind and drops the subscription
 * on recycle.
 */
package ru.cyvatix.screen.filters.ui.duration

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class DurationFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.DurationFilterItem, FiltersListItem, DurationFilterDelegate.ViewHolder>() {
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean = item is FiltersListItem.DurationFilterItem
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(DurationFilterView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    })

    /**
     * Payloads are ignored, so every bind does a full setData, even for partial updates.
     */
    override fun onBindViewHolder(item: FiltersListItem.DurationFilterItem, viewHolder: ViewHolder, payloads: List<Any>) = viewHolder.bind(item)

    /**
     * Disposing here stops a reused holder from still taking updates from the previous item's
     * filter.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: FiltersListItem.DurationFilterItem) {
            (itemView as DurationFilterView).setData(item)
        }

        fun dispose() {
            (itemView as DurationFilterView).dispose()
        }
    }
}
