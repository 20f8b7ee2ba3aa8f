/*
 * Lists multi-choice filter rows and group entries, sending each entry to the delegate whose type
 * check accepts it; row clicks leave through the relay passed in.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.jakewharton.rxrelay2.PublishRelay

class MultiChoiceFilterAdapter(itemClickActions: PublishRelay<MultiChoiceItemView.OnItemClick>) : ListDelegationAdapter<List<Any>>() {

    init {
        setHasStableIds(true)
        delegatesManager.addDelegate(MultiChoiceFilterDelegate.MultiChoiceFilterItemDelegate(itemClickActions))
        delegatesManager.addDelegate(MultiChoiceFilterDelegate.MultiChoiceFilterGroupDelegate())
        setItems(emptyList())
    }

    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    /**
     * Item hashes only key and text, so toggling checked keeps a row's ID unchanged.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()
}
