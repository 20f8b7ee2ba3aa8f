/*
 * Shows a subscribe row in ticket details, with a switch, a progress indicator and a caption that
 * follow the item's subscribe state. A tap anywhere on the row goes to the listener passed into
 * the delegate, which only reports the tap. The row changes only when a new item state is bound.
 * onCreateViewHolder styles the inflated view once, the holder's init wires the click, and bind
 * updates the widgets for each state.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_subscribe_view.*
import kotlinx.android.synthetic.main.ticket_details_subscribe_view.view.*

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.SubscribeState
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSubscribeItem

class TicketDetailsSubscribeDelegate(val listener: TicketDetailsSubscribeItemListener) : AbsListItemAdapterDelegate<TicketDetailsSubscribeItem, TicketDetailsItem, TicketDetailsSubscribeDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(LayoutInflater
            .from(parent.context)
            .inflate(R.layout.ticket_details_subscribe_view, parent, false).apply {
                // Styling applied once, right after inflation: the switch loses its background and
                // the icon becomes the bell drawable, so bind never repeats this.
                btnSwitch.background = null
                ivSubscribe.setImageResource(R.drawable.ic_bell)
            })

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int) = item is TicketDetailsSubscribeItem

    override fun onBindViewHolder(item: TicketDetailsSubscribeItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View = itemView

        init {
            // Registered once per holder, so rebinding to other items adds no further listeners.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onSubscribeClicked()
                }
            })
            // The whole row handles clicks, so the switch itself is passive
            itemView.btnSwitch.isClickable = false
        }

        fun bind(item: TicketDetailsSubscribeItem) {
            itemView.apply {
                // Each branch sets the progress indicator, switch visibility and row clickability,
                // so a recycled row carries nothing over from its last item. While subscribing or
                // unsubscribing, the switch is INVISIBLE and still keeps its space. The row is
                // also not clickable, so taps are not passed on until a settled state is bound.
                when (item.state) {
                    SubscribeState.UNSUBSCRIBING,
                    SubscribeState.SUBSCRIBING -> {
                        progress.visibility = View.VISIBLE

                        btnSwitch.visibility = View.INVISIBLE
                        isClickable = false

                        tvSubscribe.setText(R.string.ticket_details_saved_new)
                    }

                    SubscribeState.SUBSCRIBED -> {
                        progress.visibility = View.GONE

                        btnSwitch.visibility = View.VISIBLE
                        btnSwitch.isChecked = true
                        isClickable = true

                        tvSubscribe.setText(R.string.ticket_details_saved_new)
                    }

                    SubscribeState.UNSUBSCRIBED -> {
                        progress.visibility = View.GONE

                        btnSwitch.visibility = View.VISIBLE
                        btnSwitch.isChecked = false
                        isClickable = true

                        tvSubscribe.setText(R.string.ticket_details_saved_new)
                    }
                }
            }
        }
    }

    /**
     * The callback receives no item or state, so the handler decides on its own what a tap means.
     */
    interface TicketDetailsSubscribeItemListener {
        fun onSubscribeClicked()
    }
}
