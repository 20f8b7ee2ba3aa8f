/*
 * Renders a segment header row in the ticket details list. The title joins the departure and
 * arrival city names with the em-dash range string, and a subtitle shows the total travel time
 * only when that time is positive. The adapter selects this delegate through isForViewType and
 * inflates the header layout once per holder in onCreateViewHolder. onBindViewHolder then passes
 * each matching item to ViewHolder.bind.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_segment_header_layout.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentTitleItem
import ru.cyvatix.utils.StringUtils

class TicketDetailsSegmentTitleDelegate : AbsListItemAdapterDelegate<TicketDetailsSegmentTitleItem, TicketDetailsItem, TicketDetailsSegmentTitleDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.ticket_details_segment_header_layout,
                    parent,
                    false
            )
    )

    /**
     * Only segment title items match here, so the base class can give onBindViewHolder an item
     * already narrowed to that type.
     */
    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int) = item is TicketDetailsSegmentTitleItem

    override fun onBindViewHolder(item: TicketDetailsSegmentTitleItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: TicketDetailsSegmentTitleItem) {
            titleText.text = itemView.context.getString(
                R.string.range_template_em_dash,
                item.departureCityName,
                item.arrivalCityName
            )

            // A duration of zero or below, for example 0, hides the subtitle. Both branches set
            // visibility because a recycled holder may still show the subtitle of an earlier item.
            if (item.timeInTheWay > 0) {
                val durationString = StringUtils.getDurationString(itemView.context, item.timeInTheWay)
                subtitleText.text = itemView.getString(R.string.ticket_duration_total, durationString)
                subtitleText.visibility = View.VISIBLE
            } else {
                subtitleText.visibility = View.GONE
            }
        }
    }
}
