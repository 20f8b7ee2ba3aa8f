/*
 * Supplies blank spacer rows for CurrencyDivider items. Each holder wraps a plain View that
 * matches the parent's width and takes its height from the filters_section_margin dimension.
 * Binding does nothing because a spacer has no per-item content.
 */
package ru.cyvatix.screen.currencies.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.currencies.CurrencyListItem

class CurrenciesDividerDelegate :
    AbsListItemAdapterDelegate<CurrencyListItem.CurrencyDivider, CurrencyListItem, RecyclerView.ViewHolder>() {
    override fun isForViewType(
        item: CurrencyListItem,
        items: MutableList<CurrencyListItem>,
        position: Int
    ) = item is CurrencyListItem.CurrencyDivider

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract, and it
        // needs no view lookups.
        return object : RecyclerView.ViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.context.resources.getDimensionPixelSize(R.dimen.filters_section_margin)
            )
        }) {}
    }

    /**
     * The body is empty because dividers carry no data, so a recycled holder already shows the
     * right spacer.
     */
    override fun onBindViewHolder(
        item: CurrencyListItem.CurrencyDivider,
        vh: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

    }
}
