/*
 * Shows a mixed list of ticket details items in one RecyclerView: flight segment rows go to
 * TicketDetailsSegmentFlightDelegateOld and train variant rows go to SapsanTicketVariantDelegate.
 * View type lookup, holder creation and binding are all routed through one AdapterDelegatesManager
 * against the private items list. setData replaces that list and notifies only the differences.
 */
package ru.cyvatix.screen.sapsan_ticket.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import ru.cyvatix.screen.ticketdetails.TicketDetailsDiffUtilCallback
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentFlightDelegateOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class SapsanTrainAdapter(listener: SapsanDetailsListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both delegates share the one listener, so it has to serve flight rows and variant selection
     * alike.
     */
    private val delegatesManager = AdapterDelegatesManager<List<TicketDetailsItem>>()
        .addDelegate(TicketDetailsSegmentFlightDelegateOld(listener))
        .addDelegate(SapsanTicketVariantDelegate(listener))

    private val items = mutableListOf<TicketDetailsItem>()

    fun setData(items: List<TicketDetailsItem>) {
        // The diff runs before the list is changed, comparing the old contents with the new; false
        // turns off move detection.
        val diffResult = DiffUtil.calculateDiff(
            TicketDetailsDiffUtilCallback(this.items, items),
            false
        )
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // are not seen here.
        this.items.clear()
        this.items.addAll(items)

        // Updates are dispatched after the swap, so positions that RecyclerView rebinds already
        // point at the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(items, position)
    }
}
