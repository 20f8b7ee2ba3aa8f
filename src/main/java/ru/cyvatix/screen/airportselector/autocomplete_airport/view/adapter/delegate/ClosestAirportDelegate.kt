/*
 * Renders the closest-airport rows of the autocomplete list and reports taps on them to the
 * Callback. setHighlightedString stores a single string that every later bind passes to
 * bindClosestPlace. Rows already on screen keep the old highlight until the adapter rebinds them.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.api.places.entity.AutocompleteItem

class ClosestAirportDelegate(val callback: Callback) : AbsListItemAdapterDelegate<AutocompleteItem.ClosestPlaceItem, AutocompleteItem, AirportViewHolder>() {

    /**
     * Empty until setHighlightedString is first called, so rows bound before then get an empty
     * highlight.
     */
    private var highlightedString: String = ""

    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean {
        return item is AutocompleteItem.ClosestPlaceItem
    }

    override fun onCreateViewHolder(parent: ViewGroup) = AirportViewHolder.inflate(parent)

    override fun onBindViewHolder(item: AutocompleteItem.ClosestPlaceItem, viewHolder: AirportViewHolder, payloads: List<Any>) {
        // The listener is recreated on every bind and reads the item back from this tag. A
        // recycled view therefore reports the item it was last bound to, not the one it was first
        // created for.
        viewHolder.itemView.tag = item
        viewHolder.itemView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                callback.onClosestItemClicked(viewHolder.itemView.tag as AutocompleteItem.ClosestPlaceItem)
            }
        })
        viewHolder.bindClosestPlace(item, highlightedString)
    }

    fun setHighlightedString(highlightedString: String) {
        this.highlightedString = highlightedString
    }

    interface Callback {
        fun onClosestItemClicked(place: AutocompleteItem.ClosestPlaceItem)
    }
}
