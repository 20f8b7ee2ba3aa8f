/*
 * Renders a segment header row from the other segment title item type. The cities line joins
 * origin and destination with the en-dash range string, and a duration line appears only for a
 * positive duration. isForViewType selects matching items, onCreateViewHolder inflates the header
 * view, and onBindViewHolder passes each item to ViewHolder.bind.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_segment_header_view.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentTitleItemOld
import ru.cyvatix.utils.StringUtils

class TicketDetailsSegmentTitleDelegateOld : AbsListItemAdapterDelegate<TicketDetailsSegmentTitleItemOld, TicketDetailsItem, TicketDetailsSegmentTitleDelegateOld.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(LayoutInflater
            .from(parent.context)
            .inflate(R.layout.ticket_details_segment_header_view, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int) = item is TicketDetailsSegmentTitleItemOld

    override fun onBindViewHolder(item: TicketDetailsSegmentTitleItemOld, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View = itemView
        /**
         * Read once when the holder is created, then reused by every bind for string lookup and
         * duration formatting.
         */
        private val context: Context = itemView.context

        fun bind(item: TicketDetailsSegmentTitleItemOld) {
            tvCitiesHeader.text = context.getString(R.string.range_template_en_dash, item.origin, item.destination)
            // Both branches set visibility, so a holder reused for a zero-duration item does not
            // keep showing a duration from an earlier item.
            if (item.duration > 0) {
                tvDurationHeader.visibility = View.VISIBLE
                tvDurationHeader.text = StringUtils.getDurationString(context, item.duration)
            } else {
                tvDurationHeader.visibility = View.GONE
            }
        }
    }
}
