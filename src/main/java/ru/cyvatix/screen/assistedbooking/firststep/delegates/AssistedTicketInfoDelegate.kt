/*
 * Adapter delegate for the ticket info row. It accepts only AssistedTicketViewModel items,
 * inflates view_assisted_ticket_info, and passes the model to the AssistedTicketInfoView found in
 * that layout. The click callback given to the view calls ticketInfoClicked on the listener the
 * delegate was built with.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketInfoView
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.AssistedTicketViewModel

class AssistedTicketInfoDelegate(
    val listener: AssistedTicketInfoListener
) : AbsListItemAdapterDelegate<AssistedTicketViewModel, AssistedBookingFirstStepItem, AssistedTicketInfoDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_assisted_ticket_info, parent, false)
        )
    }

    /**
     * The match is by type alone, so neither the position nor the rest of the list affects which
     * delegate handles the row.
     */
    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ): Boolean = item is AssistedTicketViewModel

    override fun onBindViewHolder(
        item: AssistedTicketViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Inner, so bind reads the delegate's listener directly, and every holder shares that one
     * listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(viewModel: AssistedTicketViewModel) {
            // The trailing lambda forwards to the listener, so whenever the view fires it,
            // ticketInfoClicked runs and receives nothing from the model.
            itemView.findViewById<AssistedTicketInfoView>(R.id.ticketInfo).setData(viewModel) { listener.ticketInfoClicked() }
        }
    }

    interface AssistedTicketInfoListener {
        fun ticketInfoClicked()
    }
}
