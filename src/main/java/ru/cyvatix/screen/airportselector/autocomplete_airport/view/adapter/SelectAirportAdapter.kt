/*
 * Shows the airport picker's autocomplete results by handing each row to one of six delegates,
 * chosen by the item's type. The adapter keeps the list and the highlight text and reads both at
 * bind time. setItems() replaces the list without notifying the RecyclerView, while swapItems()
 * replaces it and notifies. The highlight text also goes to the closest-airport delegate and is
 * read by the inner place delegate, so setHighlightedString() must run before the rows are bound.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AirportViewHolder
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AnywhereDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AutocompleteErrorDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.ClosestAirportDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.HeaderItemDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.ProgressBarSearchingDelegate

/**
 * The rows of the airport picker: found places (with the typed text highlighted), the closest
 * airport of a city without one, section headers, errors, the "anywhere" row and the loading row.
 * Taps go to the callback (the picker's presenter).
 */
class SelectAirportAdapter(callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One callback gets taps from the place rows, the anywhere row and the closest-airport row, so
     * the presenter implements all three.
     */
    interface Callback : AnywhereDelegate.Callback, ClosestAirportDelegate.Callback {
        fun onAirportClicked(item: PlaceAutocompleteItem)
    }

    private var items: List<AutocompleteItem> = emptyList()
    private var highlightedString: String = ""

    /**
     * Kept in a field, unlike the other delegates, so that setHighlightedString() can reach it.
     */
    private val closestAirportDelegate = ClosestAirportDelegate(callback)

    /**
     * The manager asks the delegates in this order and uses the first one whose isForViewType
     * accepts the item.
     */
    private val delegatesManager = AdapterDelegatesManager<List<AutocompleteItem>>()
        .addDelegate(PlaceDelegate(callback))
        .addDelegate(closestAirportDelegate)
        .addDelegate(HeaderItemDelegate())
        .addDelegate(AutocompleteErrorDelegate())
        .addDelegate(AnywhereDelegate(callback))
        .addDelegate(ProgressBarSearchingDelegate())

    /**
     * Sends no notify call, so the caller must tell the RecyclerView about the change before the
     * next layout.
     */
    fun setItems(items: List<AutocompleteItem>) {
        this.items = items
    }

    /** The typed text to highlight in the place names; set before the rows are bound. */
    fun setHighlightedString(highlightedString: String) {
        this.highlightedString = highlightedString
        closestAirportDelegate.setHighlightedString(highlightedString)
    }

    /**
     * Replaces the rows; with appearWithMovableAnimation the new rows animate in as inserted,
     * otherwise the list is simply redrawn.
     */
    fun swapItems(items: List<AutocompleteItem>, appearWithMovableAnimation: Boolean) {
        // Counted before the swap because the removal has to cover the rows that were shown: for
        // example, 5 old rows and 3 new ones report 5 removed, then 3 inserted, both from position
        // 0.
        val oldCount = this.items.size
        this.items = items
        if (appearWithMovableAnimation) {
            notifyItemRangeRemoved(0, oldCount)
            notifyItemRangeInserted(0, items.size)
        } else {
            // Redraws every row with no item animation.
            notifyDataSetChanged()
        }
    }

    /**
     * The view type comes from the delegate that claims the item at this position, so it follows
     * the item, not the position.
     */
    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder)

    override fun getItemCount(): Int = items.size

    /** A found city, airport or country. */
    private inner class PlaceDelegate(
        private val callback: Callback
    ) : AbsListItemAdapterDelegate<PlaceAutocompleteItem, AutocompleteItem, AirportViewHolder>() {

        /**
         * Claims every PlaceAutocompleteItem; every other kind of AutocompleteItem falls through
         * to the later delegates.
         */
        override fun isForViewType(item: AutocompleteItem, items: MutableList<AutocompleteItem>, position: Int): Boolean =
            item is PlaceAutocompleteItem

        override fun onCreateViewHolder(parent: ViewGroup): AirportViewHolder = AirportViewHolder.inflate(parent)

        override fun onBindViewHolder(item: PlaceAutocompleteItem, holder: AirportViewHolder, payloads: MutableList<Any>) {
            // Reads the adapter's current highlightedString through the inner class, so a row
            // bound before a new highlight keeps the old one until it is bound again.
            holder.bindAirportPlace(item, highlightedString)
            // Set again on every bind so a recycled row reports the place it shows now.
            holder.itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    callback.onAirportClicked(item)
                }
            })
        }
    }
}
