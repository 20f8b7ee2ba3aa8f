/*
 * Displays a ticket-details list entry holding a horizontally scrolling flight schedule that is
 * centered on the selected flight. The delegate claims TicketDetailsFlightsScheduleItem entries,
 * inflates the row and hands the parent's current width to the holder. Each holder sets up its
 * nested RecyclerView, adapter, decoration and center snapping once. Every bind then replaces the
 * adapter data and selection and scrolls the selected flight to the middle. Flight clicks go
 * straight from the nested adapter to Listener.onDirectScheduleFlightClick.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_ticket_details_flights_schedule.view.flightsList
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightsScheduleItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.view.schedule.FlightsScheduleAdapter
import ru.cyvatix.screen.ticketdetails.view.schedule.FlightsScheduleItemDecoration

class TicketDetailsFlightsScheduleDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<TicketDetailsFlightsScheduleItem, TicketDetailsItem, TicketDetailsFlightsScheduleDelegate.ViewHolder>() {

    override fun isForViewType(
        item: TicketDetailsItem,
        items: MutableList<TicketDetailsItem>,
        position: Int
    ): Boolean {
        return item is TicketDetailsFlightsScheduleItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): TicketDetailsFlightsScheduleDelegate.ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_ticket_details_flights_schedule, parent, false)
        // The parent width is read once here, and every later bind of this holder reuses it to
        // compute the centering offset.
        return ViewHolder(view, parent.width)
    }

    override fun onBindViewHolder(
        item: TicketDetailsFlightsScheduleItem,
        viewHolder: TicketDetailsFlightsScheduleDelegate.ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(
        override val containerView: View,
        private val parentWidth: Int
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Pixel width of one schedule entry. The centering math halves it, so centering is exact
         * only when entries have this width.
         */
        private val itemWidth =
            itemView.resources.getDimensionPixelSize(R.dimen.ticket_schedule_item_width)

        private val scheduleAdapter = FlightsScheduleAdapter(listener::onDirectScheduleFlightClick)

        /**
         * Done once per holder because addItemDecoration appends another decoration on each call,
         * so repeating it on every bind would stack the spacing.
         */
        init {
            with(containerView.flightsList) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = scheduleAdapter
                setHasFixedSize(true)

                addItemDecoration(FlightsScheduleItemDecoration(context))
            }
            GravitySnapHelper(Gravity.CENTER).attachToRecyclerView(containerView.flightsList)
        }

        fun bind(item: TicketDetailsFlightsScheduleItem) {
            scheduleAdapter.items = item.scheduleItems
            scheduleAdapter.selectedPosition = item.selectedPosition
            // A full refresh is needed because both the list and the selected position were
            // replaced wholesale.
            scheduleAdapter.notifyDataSetChanged()
            centerScrollToPosition(containerView.flightsList, item.selectedPosition)
        }

        // Scrolls so that the item at the given position ends up horizontally centered
        private fun centerScrollToPosition(recyclerView: RecyclerView, position: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            // The offset is half the padded content width minus half an item, so the item's center
            // lands in the middle of the content. For example, width 1080, paddings 16 and 16 and
            // item 300 give 524 − 150 = 374. Nothing happens if the layout manager isn't a
            // LinearLayoutManager.
            layoutManager?.scrollToPositionWithOffset(
                position,
                (parentWidth - recyclerView.paddingStart - recyclerView.paddingEnd).div(2).minus(itemWidth.div(2))
            )
        }
    }

    interface Listener {
        fun onDirectScheduleFlightClick(ticketId: String)
    }
}
