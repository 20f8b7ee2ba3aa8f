/*
 * Shows a static charter notice row in the ticket details list and reports taps on the whole row
 * to the listener given at construction. No item data reaches the view, so the layout is all the
 * row displays.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsCharterItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsCharterDelegate(val listener: TicketDetailsCharterItemListener) :
    AbsListItemAdapterDelegate<TicketDetailsCharterItem, TicketDetailsItem, TicketDetailsCharterDelegate.ViewHolder>() {

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsCharterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ticket_details_charter_view, parent, false))

    /**
     * Nothing is bound here because the row has no item-specific content.
     */
    override fun onBindViewHolder(item: TicketDetailsCharterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {}

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The click listener is attached once per holder rather than on each bind, which works
         * because the callback carries no item data.
         */
        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onCharterClicked()
                }
            })
        }
    }

    /**
     * The single callback takes no arguments, so it does not say which charter row was tapped if
     * several are shown.
     */
    interface TicketDetailsCharterItemListener {
        fun onCharterClicked()
    }
}
