/*
 * Builds the two row views of the multi-choice list. One delegate inflates a selectable item row
 * and hands it the shared click relay; the other inflates a group row with no wiring. Each
 * delegate is chosen by an instance check on the list entry.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.multichoice.item.GroupItemView
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object MultiChoiceFilterDelegate {

    class MultiChoiceFilterItemDelegate(private val viewActions: PublishRelay<MultiChoiceItemView.OnItemClick>) :
        BaseAdapterDelegate<MultiChoiceFilterModel.Item, MultiChoiceItemView>() {

        override fun isForViewType(item: Any) = item is MultiChoiceFilterModel.Item

        override fun createView(parent: ViewGroup): MultiChoiceItemView {
            // Inflates against the parent for correct layout params but leaves attaching to the
            // RecyclerView; the layout's root must be a MultiChoiceItemView or the cast below
            // throws.
            val layoutView = parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }
                .inflate(R.layout.hl_item_filter_multi_choice, parent, false)
            return (layoutView as MultiChoiceItemView).apply {
                // Every row created here shares the one relay, so clicks from all rows arrive on a
                // single stream.
                viewActions = this@MultiChoiceFilterItemDelegate.viewActions
            }
        }
    }

    class MultiChoiceFilterGroupDelegate :
        BaseAdapterDelegate<MultiChoiceFilterModel.Group, GroupItemView>() {

        override fun isForViewType(item: Any) = item is MultiChoiceFilterModel.Group

        override fun createView(parent: ViewGroup): GroupItemView {
            val layoutView = parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }
                .inflate(R.layout.hl_item_multi_choice_group, parent, false)
            return layoutView as GroupItemView
        }
    }
}
