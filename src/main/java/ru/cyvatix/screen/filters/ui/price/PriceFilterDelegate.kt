/*
 * Adapts price filter items to a PriceFilterView that is built in code rather than inflated.
 * Binding hands the item to the view's setData, which starts observing the filter. Recycling calls
 * the view's dispose, so a reused view stops reacting to the item it showed before.
 */
package ru.cyvatix.screen.filters.ui.price

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.screen.filters.ui.FiltersListItem

class PriceFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.PriceFilterItem, FiltersListItem, PriceFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is built without a parent, so it has no layout params of its own. These params
        // give it full width and content height inside the list.
        return ViewHolder(PriceFilterView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) })
    }

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.PriceFilterItem
    }

    override fun onBindViewHolder(item: FiltersListItem.PriceFilterItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * The adapter passes the base ViewHolder type here. The safe cast skips any holder that this
     * delegate did not create.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder only ever builds a PriceFilterView.
         */
        fun bind(item: FiltersListItem.PriceFilterItem) {
            (itemView as PriceFilterView).setData(item)
        }

        fun dispose() {
            (itemView as PriceFilterView).dispose()
        }
    }
}
