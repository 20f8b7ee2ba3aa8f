/*
 * Adapter delegate that handles the HeaderCountryItem entries of the same CountryItem list and
 * shows each one's title in a header row. Creation inflates the header layout; binding only writes
 * the title text.
 */
package ru.cyvatix.screen.airportselector.country_selector.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.synthetic.main.select_airport_header.view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem
import ru.cyvatix.screen.airportselector.country_selector.model.HeaderCountryItem

class HeaderCountryDelegate :
    AbsListItemAdapterDelegate<HeaderCountryItem, CountryItem, HeaderCountryDelegate.ViewHolder>() {

    /**
     * Matches on type only, so a header may sit at any position in the list.
     */
    override fun isForViewType(item: CountryItem, items: MutableList<CountryItem>, position: Int): Boolean {
        return item is HeaderCountryItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Gets the inflater as a system service from the parent's context and casts it; the cast
        // throws if the service is not a LayoutInflater.
        return ViewHolder(
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }
                .inflate(R.layout.select_airport_header, parent, false)
        )
    }

    override fun onBindViewHolder(item: HeaderCountryItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Only the title is passed down, so the holder depends on nothing else in the model.
        viewHolder.bind(item.title)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(title: String) {
            with(itemView) {
                tvTitle.text = title
            }
        }
    }
}
