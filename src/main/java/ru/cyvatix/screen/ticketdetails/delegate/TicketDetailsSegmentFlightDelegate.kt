/*
 * Keeps no state beyond the view references. Each bind rewrites all five texts and both colours
 * from the item, so a recycled holder never shows an earlier flight's text. The click lambda given
 * at construction receives only the item's two positions.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentFlightItem
import ru.cyvatix.utils.StringUtils

/**
 * One flight of a segment in the new ticket details design: the carrier and flight duration, the
 * departure and arrival times, dates, cities and airports (highlighted when they differ from the
 * neighbouring flight's). A tap asks for the flight's information with its segment and flight
 * positions.
 */
class TicketDetailsSegmentFlightDelegate(
    private val onFlightInfoClicked: (segmentPositionInList: Int, flightPositionInList: Int) -> Unit
) : AbsListItemAdapterDelegate<TicketDetailsSegmentFlightItem, TicketDetailsItem, TicketDetailsSegmentFlightDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.ticket_details_segment_flight_item, parent, false)
    )

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int) =
        item is TicketDetailsSegmentFlightItem

    /**
     * Payloads are ignored, so every change, partial or not, rebinds the whole row.
     */
    override fun onBindViewHolder(item: TicketDetailsSegmentFlightItem, holder: ViewHolder, payloads: MutableList<Any>) =
        holder.bind(item)

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // The !! makes holder creation fail at once if the inflated layout lacks one of these ids,
        // instead of failing at the first bind.
        private val carrierText = view.findViewById<TextView>(R.id.segmentFlightCarrier)!!
        private val departureTimeText = view.findViewById<TextView>(R.id.segmentFlightDepartureTime)!!
        private val departurePlaceText = view.findViewById<TextView>(R.id.segmentFlightDeparturePlace)!!
        private val arrivalTimeText = view.findViewById<TextView>(R.id.segmentFlightArrivalTime)!!
        private val arrivalPlaceText = view.findViewById<TextView>(R.id.segmentFlightArrivalPlace)!!

        fun bind(item: TicketDetailsSegmentFlightItem) {
            val context = itemView.context
            // Fills the em dash range template with the airline name and the duration text that
            // StringUtils builds from flightDuration.
            carrierText.text = context.getString(
                R.string.range_template_em_dash,
                item.airlineName,
                StringUtils.getDurationString(context, item.flightDuration)
            )
            // Time and date go through the en dash template, and arrival uses the same template,
            // so both ends read alike.
            departureTimeText.text = context.getString(R.string.range_template_en_dash, item.departureTime, item.departureDate)
            arrivalTimeText.text = context.getString(R.string.range_template_en_dash, item.arrivalTime, item.arrivalDate)
            // City, airport name and IATA code. For example "Paris", "Orly" and "ORY" give "Paris,
            // Orly ORY".
            departurePlaceText.text = "${item.departureCityName}, ${item.departureAirportName} ${item.departureIata}"
            arrivalPlaceText.text = "${item.arrivalCityName}, ${item.arrivalAirportName} ${item.arrivalIata}"
            // Each end is coloured by its own flag, so departure and arrival can end up in
            // different colours.
            departurePlaceText.setTextColor(placeColor(item.departureHighlight))
            arrivalPlaceText.setTextColor(placeColor(item.arrivalHighlight))
            // The listener captures this item, so a recycled holder reports the positions of the
            // flight it now shows.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onFlightInfoClicked(item.segmentPositionInList, item.flightPositionInList)
                }
            })
        }

        // Picks the negative transfer colour for a highlighted place and the primary flight text
        // colour otherwise.
        private fun placeColor(highlight: Boolean) = ContextCompat.getColor(
            itemView.context,
            if (highlight) R.color.ticket_details_transfer_text_negative else R.color.ticket_details_flight_text_primary
        )
    }
}
