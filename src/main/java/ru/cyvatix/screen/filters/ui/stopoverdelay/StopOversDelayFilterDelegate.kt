/*
 * An adapter delegate that shows StopOversDelayFilterItem entries in a RecyclerView, each one in a
 * StopOverDelayFilterView created in code. Binding passes the item to the view's setData, which
 * opens a subscription to the filter. Recycling calls the view's dispose, so a recycled row stops
 * listening to its old filter.
 */
package ru.cyvatix.screen.filters.ui.stopoverdelay

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class StopOversDelayFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.StopOversDelayFilterItem, FiltersListItem, StopOversDelayFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.StopOversDelayFilterItem
    }

    /**
     * The view is built in code without inflating a layout, so its layout params are set here:
     * full width, height wrapping content.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        view = StopOverDelayFilterView(parent.context)
            .apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
    )

    /**
     * Payloads are ignored, so every bind resubscribes through setData.
     */
    override fun onBindViewHolder(item: FiltersListItem.StopOversDelayFilterItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Without this dispose, a recycled row would keep its filter subscription and could refill
     * from the old item.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: FiltersListItem.StopOversDelayFilterItem) {
            (itemView as StopOverDelayFilterView).setData(item)
        }

        fun dispose() {
            (itemView as StopOverDelayFilterView).dispose()
        }
    }
}
