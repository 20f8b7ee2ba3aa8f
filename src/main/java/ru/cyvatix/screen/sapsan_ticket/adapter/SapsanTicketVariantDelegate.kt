/*
 * Renders one selectable train variant row inside a list of ticket details items. The
 * adapter-delegates library asks isForViewType which rows belong here, inflates the row layout in
 * onCreateViewHolder, and passes each item through onBindViewHolder to the holder's bind. bind
 * fills in duration, price, times and selection state from the item. A tap only reports the item's
 * ticketHash to the listener given at construction; the row never changes its own selection and
 * only shows the item's selected flag.
 */
package ru.cyvatix.screen.sapsan_ticket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.sapsan_ticket.model.SapsanVariantItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.PriceUtil

class SapsanTicketVariantDelegate(val listener: SapsanVariantsListener) :
    AbsListItemAdapterDelegate<SapsanVariantItem, TicketDetailsItem, SapsanTicketVariantDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.sapsan_variant_view_item, parent, false)

        return ViewHolder(view)
    }

    override fun isForViewType(
        item: TicketDetailsItem,
        items: List<TicketDetailsItem>,
        position: Int
    ): Boolean {
        // Only the item's type decides the match; items and position are ignored, so every
        // SapsanVariantItem in the list uses this delegate.
        return item is SapsanVariantItem
    }

    override fun onBindViewHolder(
        item: SapsanVariantItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * For durationInMinutes 135 the duration format receives 2 and 15.
         */
        fun bind(item: SapsanVariantItem) {
            // A fresh listener is set on every bind and replaces the previous one, so a recycled
            // view reports the hash of the item bound to it now.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onTicketSelected(item.ticketHash)
                }
            })

            // Duration is shown as hours and remaining minutes
            itemView.findViewById<TextView>(R.id.durationTextView).text = String.format(
                itemView.resources.getString(R.string.sapsan_duration_format),
                item.durationInMinutes / 60,
                item.durationInMinutes % 60
            )
            // PriceUtil is given the passenger count as well as the price.
            itemView.findViewById<TextView>(R.id.priceTextView).text =
                PriceUtil.formatPriceWithCurrency(item.price, item.passengersCount)

            itemView.findViewById<TextView>(R.id.timeTextView).text =
                itemView.context.getString(
                    R.string.sapsan_departure_arrival_time,
                    item.departureTime,
                    item.arrivalTime
                )
            // The radio button and the row's selected state are both set on every bind, so a
            // reused view never keeps an earlier item's selection.
            itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = item.selected
            itemView.isSelected = item.selected
        }
    }

    /**
     * SapsanTrainAdapter passes its SapsanDetailsListener here, so that type has to implement this
     * callback too.
     */
    interface SapsanVariantsListener {
        fun onTicketSelected(ticketHash: String)
    }
}
