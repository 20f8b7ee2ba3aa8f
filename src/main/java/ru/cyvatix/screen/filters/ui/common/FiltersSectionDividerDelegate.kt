/*
 * Adds empty vertical space between filter sections. The row is a blank View built in code, and
 * its height comes from a dimension resource.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

internal class FiltersSectionDividerDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.FiltersSectionDivider, FiltersListItem, RecyclerView.ViewHolder>() {
    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean= item is FiltersListItem.FiltersSectionDivider

    /**
     * The spacer shows no item data, so binding does nothing.
     */
    override fun onBindViewHolder(
        item: FiltersListItem.FiltersSectionDivider,
        vh: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit

    /**
     * No layout is inflated here. The row is full width, and its height is the
     * filters_section_margin dimension in pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.context.resources.getDimensionPixelSize(R.dimen.filters_section_margin)
        )
        // An anonymous holder is enough because nothing is ever bound to this row.
        return object : RecyclerView.ViewHolder(view) {}
    }
}
