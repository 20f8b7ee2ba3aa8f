/*
 * Handles the AnywhereItem entries of an autocomplete list built with AdapterDelegates.
 * isForViewType claims only AnywhereItem, onCreateViewHolder inflates the anywhere row, and
 * onBindViewHolder binds a click handler to it. A click reports the bound item's originCity to the
 * Callback passed in at construction.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R

class AnywhereDelegate(
    val callback: Callback
) : AbsListItemAdapterDelegate<AutocompleteItem.AnywhereItem, AutocompleteItem, AnywhereDelegate.ViewHolder>() {

    override fun isForViewType(item: AutocompleteItem, items: MutableList<AutocompleteItem>, position: Int): Boolean =
        item is AutocompleteItem.AnywhereItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_select_airport_anywhere, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        item: AutocompleteItem.AnywhereItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so each bind performs the full bind.
        viewHolder.bind(item)
    }

    /**
     * It is an inner class so the click handler can reach the outer delegate's callback.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: AutocompleteItem.AnywhereItem) {
            // The listener is replaced on every bind, so a reused holder reports the originCity of
            // the item it is currently bound to.
            itemView.setOnClickListener(object : MonkeySafeClickListener(){
                override fun onSafeClick(v: View) {
                    callback.onButtonAnywhereClicked(item.originCity)
                }
            })
        }
    }

    interface Callback {
        fun onButtonAnywhereClicked(originCity: PlaceAutocompleteItem)
    }
}
