/*
 * Shows a loading row in the autocomplete list wherever a ProgressBarItem appears. The layout is
 * inflated into an anonymous holder, and binding reads nothing from the item, so the row looks the
 * same every time.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

class ProgressBarSearchingDelegate : AbsListItemAdapterDelegate<AutocompleteItem.ProgressBarItem, AutocompleteItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int): Boolean {
        return item is AutocompleteItem.ProgressBarItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.select_airport_progress_bar_view, parent, false)
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. It keeps no
        // view references because nothing is updated on bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Left empty because the inflated layout is shown exactly as it was inflated.
     */
    override fun onBindViewHolder(item: AutocompleteItem.ProgressBarItem, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {}
}
