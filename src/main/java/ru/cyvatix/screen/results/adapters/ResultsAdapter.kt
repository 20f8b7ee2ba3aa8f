/*
 * Shows the flight-search result list in a RecyclerView by handing view-type lookup, holder
 * creation and binding to an AdapterDelegatesManager that holds a fixed chain of delegates, each
 * claiming the ResultItem kinds it recognizes. The screen assigns a whole new list through items,
 * which refreshes every row. Stable ids are used: ticket rows are keyed by their ticket hash and
 * every other row by its own hashCode. Listener merges the callback interfaces of the delegates
 * that take one, so a single object serves all of their clicks.
 */
package ru.cyvatix.screen.results.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ru.cyvatix.screen.results.adapters.delegates.CheaperDatesDelegate
import ru.cyvatix.screen.results.adapters.delegates.CheaperRouteDelegate
import ru.cyvatix.screen.results.adapters.delegates.DirectFlightsDelegate
import ru.cyvatix.screen.results.adapters.delegates.DirectFlightsSuggestionDelegate
import ru.cyvatix.screen.results.adapters.delegates.DirectFlightsTipDelegate
import ru.cyvatix.screen.results.adapters.delegates.HotelsPromoDelegate
import ru.cyvatix.screen.results.adapters.delegates.MediaBannerDelegate
import ru.cyvatix.screen.results.adapters.delegates.MetropolitanAreaDelegate
import ru.cyvatix.screen.results.adapters.delegates.NoDirectFlightsDelegate
import ru.cyvatix.screen.results.adapters.delegates.SapsanTrainDelegate
import ru.cyvatix.screen.results.adapters.delegates.SightseeingTicketsTipDelegate
import ru.cyvatix.screen.results.adapters.delegates.SoftFiltersDelegate
import ru.cyvatix.screen.results.adapters.delegates.TicketDelegate
import ru.cyvatix.screen.results.viewmodel.ResultItem

class ResultsAdapter(
    listener: Listener,
    mediaBannerWebPageLoader: MediaBannerWebPageLoader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each delegate is given a view type from its place in this chain, and the manager asks the
     * delegates in this order which one owns an item.
     */
    private val delegatesManager: AdapterDelegatesManager<List<ResultItem>> = AdapterDelegatesManager<List<ResultItem>>()
        .addDelegate(CheaperDatesDelegate(listener))
        .addDelegate(CheaperRouteDelegate(listener))
        .addDelegate(DirectFlightsDelegate(listener))
        .addDelegate(DirectFlightsTipDelegate(listener))
        .addDelegate(HotelsPromoDelegate(listener))
        .addDelegate(MediaBannerDelegate(listener, mediaBannerWebPageLoader))
        .addDelegate(MetropolitanAreaDelegate())
        .addDelegate(NoDirectFlightsDelegate())
        .addDelegate(SapsanTrainDelegate())
        .addDelegate(SoftFiltersDelegate())
        .addDelegate(TicketDelegate(listener))
        .addDelegate(SightseeingTicketsTipDelegate(listener))
        .addDelegate(DirectFlightsSuggestionDelegate(listener))

    var items: List<ResultItem> = emptyList()
        set(value) {
            // Any change to the list rebinds every visible row. Because stable ids are on,
            // RecyclerView can keep holders for rows whose id did not change.
            field = value
            notifyDataSetChanged()
        }

    init {
        // RecyclerView forbids this call once an observer is registered, so it has to run here,
        // before the adapter is attached to any RecyclerView.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Position must be in 0 until items.size, or the list lookup throws.
        val item = items[position]

        // Tickets are keyed only by ticketHash, so a ticket whose other fields change keeps its
        // id. Any other item gets a new id when a field that feeds its hashCode changes. The Int
        // hash widened to Long keeps ids within the Int range.
        return if (item is ResultItem.TicketViewModel) {
            item.ticketHash.hashCode().toLong()
        } else {
            item.hashCode().toLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the value getItemViewType returned, which the manager maps back to the
        // delegate that claimed the item.
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(items, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    /**
     * The delegates built above without a listener have no interface in this list.
     */
    interface Listener :
        CheaperDatesDelegate.Listener,
        CheaperRouteDelegate.Listener,
        DirectFlightsDelegate.Listener,
        DirectFlightsTipDelegate.Listener,
        HotelsPromoDelegate.Listener,
        MediaBannerDelegate.Listener,
        TicketDelegate.Listener,
        SightseeingTicketsTipDelegate.Listener,
        DirectFlightsSuggestionDelegate.Listener
}
