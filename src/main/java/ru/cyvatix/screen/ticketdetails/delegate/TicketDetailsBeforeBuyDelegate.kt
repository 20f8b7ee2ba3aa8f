/*
 * Shows a pre-purchase notice in the ticket details list: the delegate claims
 * TicketDetailsBeforeBuyItem entries, inflates ticket_before_buy_view, and the ViewHolder writes
 * one paragraph per entry of the item's segments into a single text view. Each segment value
 * selects a string resource, and the BASIC one is filled with the app's own label.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_before_buy_view.view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.AIRCRAFT
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.BAGGAGE
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.BAGGAGE_ADDITIONAL
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBeforeBuyItem.Info.BASIC
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsBeforeBuyDelegate : AbsListItemAdapterDelegate<TicketDetailsBeforeBuyItem, TicketDetailsItem, TicketDetailsBeforeBuyDelegate.ViewHolder>() {
    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsBeforeBuyItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.ticket_before_buy_view, parent, false))

    /**
     * Payloads are ignored, so every bind rebuilds the full text.
     */
    override fun onBindViewHolder(
        item: TicketDetailsBeforeBuyItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View = itemView

        val context = itemView.context

        /**
         * Paragraphs keep the order of segments and are separated by a blank line; an empty list
         * leaves the text empty, and a repeated value prints its paragraph again. For example,
         * [BAGGAGE, AIRCRAFT] gives the baggage text, an empty line, then the aircraft text.
         */
        fun bind(item: TicketDetailsBeforeBuyItem) {
            itemView.baggage_info.text = item.segments.joinToString("\n\n") {
                when(it) {
                    // The label comes from the package manager for this context's application, so
                    // it is whatever name the installed app shows.
                    BASIC -> context.getString(
                        R.string.ticket_before_buy_info_basic,
                        context.packageManager.getApplicationLabel(
                            context.applicationInfo
                        ).toString()
                    )
                    BAGGAGE -> context.getString(R.string.ticket_before_buy_info_baggage)
                    BAGGAGE_ADDITIONAL -> context.getString(R.string.ticket_before_buy_info_baggage_additional)
                    AIRCRAFT -> context.getString(R.string.ticket_before_buy_info_aircraft)
                }
            }
        }
    }
}
