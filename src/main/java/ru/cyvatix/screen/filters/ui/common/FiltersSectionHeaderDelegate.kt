/*
 * Shows a section title in the filters list. The delegate inflates the header layout and matches
 * only FilterSectionHeader items. Each bind writes the item's title into the row, whose root view
 * is used directly as the text view.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

internal class FiltersSectionHeaderDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.FilterSectionHeader, FiltersListItem, FiltersSectionHeaderDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean = item is FiltersListItem.FilterSectionHeader

    override fun onBindViewHolder(
        item: FiltersListItem.FilterSectionHeader,
        vh: ViewHolder,
        payloads: MutableList<Any>
    ) = vh.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_filter_section_header, parent, false)
        )
    }

    /**
     * No child views are looked up. The inflated root itself must be a TextView, otherwise the
     * cast in bind throws a ClassCastException.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: FiltersListItem.FilterSectionHeader) {
            (itemView as TextView).text = item.title
        }
    }
}
