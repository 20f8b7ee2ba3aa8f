/*
 * Renders an error row in the autocomplete airport list. The adapter asks each delegate's
 * isForViewType which one owns an item; for an ErrorItem this delegate inflates the error layout
 * once per holder and, on every bind, writes the item's title into the holder's text view.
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

class AutocompleteErrorDelegate : AbsListItemAdapterDelegate<AutocompleteItem.ErrorItem, AutocompleteItem, AutocompleteErrorDelegate.ViewHolder>() {

    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean {
        return item is AutocompleteItem.ErrorItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The inflater comes from the parent's context, so the row uses that context's theme.
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // attaching to the RecyclerView.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.li_select_airport_error_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(item: AutocompleteItem.ErrorItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.title.text = item.title
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, so a recycled holder only has its text reset
         * on each bind.
         */
        val title = itemView.findViewById<TextView>(R.id.tvError)
    }
}
