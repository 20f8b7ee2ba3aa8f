/*
 * Renders section header rows in the autocomplete list. The adapter routes each HeaderItem here
 * through isForViewType. The header layout is inflated once per holder, and every bind copies the
 * item's title into the holder's cached text view.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

class HeaderItemDelegate : AbsListItemAdapterDelegate<AutocompleteItem.HeaderItem, AutocompleteItem, HeaderItemDelegate.ViewHolder>() {

    /**
     * Only the item's runtime type is checked. The items and position are ignored, so a header can
     * sit anywhere in the list.
     */
    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean {
        return item is AutocompleteItem.HeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.select_airport_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: AutocompleteItem.HeaderItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.title.text = item.title
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Cached at holder creation, so each bind skips the view lookup.
         */
        val title = itemView.findViewById<TextView>(R.id.tvTitle)
    }
}
