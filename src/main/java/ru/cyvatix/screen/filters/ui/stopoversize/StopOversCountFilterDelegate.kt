/*
 * Plugs the stop-overs count filter row into an adapter-delegates list. Each
 * StopOversCountFilterItem gets a StopOversCountFilterView paired with its own presenter. Binding
 * hands the item to that presenter, which subscribes to the item's filter. Recycling disposes the
 * subscription, so a reused row stops listening to the old filter.
 */
package ru.cyvatix.screen.filters.ui.stopoversize

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.StopOversCountFilterItem

class StopOversCountFilterDelegate :
    AbsListItemAdapterDelegate<StopOversCountFilterItem, FiltersListItem, StopOversCountFilterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: List<FiltersListItem>,
        position: Int
    ): Boolean = item is StopOversCountFilterItem

    override fun onBindViewHolder(
        item: StopOversCountFilterItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val view = StopOversCountFilterView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each view gets a new presenter, and the presenter's init block registers it as the
        // view's range listener, so the two are bound and recycled together.
        return ViewHolder(view, StopOversCountFilterPresenter(view))
    }

    /**
     * The as? cast skips holders of other classes, since only this delegate's holders carry a
     * presenter.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(
        view: View,
        private val presenter: StopOversCountFilterPresenter
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: StopOversCountFilterItem) = presenter.setData(item)

        fun dispose() = presenter.dispose()
    }
}
