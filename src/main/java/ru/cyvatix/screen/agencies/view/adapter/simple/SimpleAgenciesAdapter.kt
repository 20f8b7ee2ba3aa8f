/*
 * Binds a fixed list of agency rows to item_agencies_simple views. onCreateViewHolder inflates a
 * row, and the ViewHolder looks up its three text views once. bind() fills in those views and sets
 * a click listener that posts to the app-wide bus.
 */
package ru.cyvatix.screen.agencies.view.adapter.simple

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.utils.PriceUtil

/**
 * The plain agencies list: one row per agency with its price. A tap asks to buy the agency's offer
 * through the same AgencyItemClickedEvent the grouped list posts.
 */
class SimpleAgenciesAdapter(
    private val items: List<AgencyItemViewModel>
) : RecyclerView.Adapter<SimpleAgenciesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_agencies_simple, parent, false))

    /**
     * Indexes the constructor's list directly; nothing replaces that list, so positions and the
     * count never change.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The !! throws as soon as a row is created if the layout lacks one of these ids, not
         * later when it is bound.
         */
        private val tvTitle: TextView = view.findViewById<TextView>(R.id.tvAgencyName)!!
        private val tvPrice: TextView = view.findViewById<TextView>(R.id.tvAgencyPrice)!!
        private val tvMobileVersion: TextView = view.findViewById<TextView>(R.id.tvAgencyMobileVersion)!!

        fun bind(item: AgencyItemViewModel) {
            tvTitle.text = item.gateName
            // Passes both the offer's total price and the passenger count to PriceUtil, which does
            // the formatting.
            tvPrice.text = PriceUtil.formatPriceWithCurrency(item.unifiedPrice, item.passengerCount)
            tvMobileVersion.isVisible = item.isMobileMirror
            // The listener is replaced on every bind, so a recycled row posts the item it shows
            // now, not the one it showed before.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // adapterPosition is read when the tap happens, so it gives the row's position
                    // at that moment; this list always sends 0 as the last argument.
                    BusProvider.getInstance().post(
                        AgencyItemClickedEvent(item.gateKey, item.term, adapterPosition, 0)
                    )
                }
            })
        }
    }
}
