/*
 * Shows a segment filter entry as a titled row and reports clicks to a Callback supplied by
 * whoever creates the delegate. The delegate handles only SegmentFiltersItem entries. The inner
 * ViewHolder keeps the bound item, so the click listener registered once at creation can pass that
 * item to callback.segmentClicked. Binding replaces the stored item and its title, and recycling
 * clears the item.
 */
package ru.cyvatix.screen.filters.ui.segment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.SegmentFiltersItem

class SegmentFiltersDelegate(private val callback: Callback) : AbsListItemAdapterDelegate<SegmentFiltersItem,
        FiltersListItem, SegmentFiltersDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int) =
        item is SegmentFiltersItem

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_segment_filters_item, parent, false)
    )

    override fun onBindViewHolder(
        item: SegmentFiltersItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    /**
     * Declared inner so the click listener can reach the delegate's callback.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // A null item, before bind or after recycling, makes the click a no-op.
                    item?.let { callback.segmentClicked(it) }
                }
            })
        }

        private var item: SegmentFiltersItem? = null

        fun bind(item: SegmentFiltersItem) {
            dispose()
            this.item = item
            tvTitle.text = item.title
        }

        /**
         * There is no subscription here; dispose only drops the item reference, so a recycled row
         * reports no clicks.
         */
        fun dispose() {
            item = null
        }
    }

    /**
     * Receives the exact item bound to the row at the moment of the click.
     */
    interface Callback {

        fun segmentClicked(segmentFiltersItem: SegmentFiltersItem)
    }
}
