/*
 * Supplies departure-time filter rows to a delegate-based list adapter: items of the
 * departure-time kind get a DepartureTimeFilterView built in code, with no layout inflation.
 * Binding pushes the item and the delegate's single shared listener into that view, and recycling
 * calls the view's dispose before the holder is reused.
 */
package ru.cyvatix.screen.filters.ui.departuretime

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class DepartureTimeFilterDelegate(
    private val listener: DepartureTimeFilterView.Listener
) : AbsListItemAdapterDelegate<FiltersListItem.DepartureTimeFilterItem, FiltersListItem, DepartureTimeFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(DepartureTimeFilterView(parent.context).apply {
            // Full parent width and content height, so the row stretches across the list.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.DepartureTimeFilterItem

    override fun onBindViewHolder(
        item: FiltersListItem.DepartureTimeFilterItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so partial updates still rebind the whole item.
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The cast holds because onCreateViewHolder always wraps a DepartureTimeFilterView.
         */
        private val filterView = itemView as DepartureTimeFilterView

        fun bind(item: FiltersListItem.DepartureTimeFilterItem) {
            filterView.setData(item)
            filterView.listener = listener
        }

        fun dispose() {
            filterView.dispose()
        }
    }
}
