/*
 * Renders schedule options as cards and styles each one by whether it is the selected position and
 * by its price state. Taps report the item's ticket id to the caller. The caller sets items and
 * selectedPosition directly, and nothing here calls a notify method, so whoever changes them has
 * to refresh the list. FlightsScheduleItemDecoration reads selectedPosition to decide where
 * dividers go.
 */
package ru.cyvatix.screen.ticketdetails.view.schedule

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.calbelor.ui.utils.kotlin.isRtl
import com.ixdelia.utils.kotlin.format
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_ticket_details_flights_schedule_item.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightsScheduleItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightsScheduleItem.ScheduleItemViewModel

class FlightsScheduleAdapter(
    private val onItemClick: (ticketId: String) -> Unit
) : RecyclerView.Adapter<FlightsScheduleAdapter.ViewHolder>() {

    var items: List<TicketDetailsFlightsScheduleItem.ScheduleItemViewModel> = emptyList()
    /**
     * -1 marks no selection, because no adapter position ever equals it.
     */
    var selectedPosition: Int = -1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ticket_details_flights_schedule_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Resolved once per holder and reused on every bind.
         */
        private val selectedMargin: Int =
            itemView.resources.getDimensionPixelSize(R.dimen.ticket_schedule_selected_margin)

        private val defaultElevation: Float = itemView.resources
            .getDimensionPixelSize(R.dimen.card_view_elevation).toFloat()

        /**
         * In right-to-left layouts the start and end drawables swap, so the first card still gets
         * the start-edge background on the visual start side.
         */
        private val startBackgroundRes: Int =
            if (itemView.isRtl) R.drawable.bg_card_default_right
            else R.drawable.bg_card_default_left

        private val endBackgroundRes: Int =
            if (itemView.isRtl) R.drawable.bg_card_default_left
            else R.drawable.bg_card_default_right

        fun bind(item: TicketDetailsFlightsScheduleItem.ScheduleItemViewModel) {
            // Uses the holder's current adapter position, so the result depends on
            // selectedPosition being set before the rebind.
            val selected = adapterPosition == selectedPosition

            // Order matters: selection wins over position. With 5 items and nothing selected,
            // position 0 gets the start background, position 4 the end background and positions
            // 1–3 the middle one. If position 2 is selected, it gets the single background
            // instead.
            val backgroundRes = when {
                selected -> R.drawable.bg_card_default_single
                itemCount == 1 -> R.drawable.bg_card_default_single
                adapterPosition == 0 -> startBackgroundRes
                adapterPosition == itemCount - 1 -> endBackgroundRes
                else -> R.drawable.bg_card_default_middle
            }
            val backgroundTintRes = if (selected) {
                R.color.ticket_details_schedule_item_accent_background
            } else {
                R.color.result_item_background
            }
            val timeTextColorRes = when {
                selected -> R.color.ticket_details_schedule_item_selected_time
                item.state == ScheduleItemViewModel.ItemState.UNAVAILABLE -> {
                    R.color.ticket_details_schedule_item_unavailable
                }
                else -> R.color.text_primary
            }

            // The selected label overrides every state. UNAVAILABLE and SAME_PRICE show fixed
            // strings, and any other state shows the item's own priceDiff text.
            val priceText: CharSequence = if (selected) {
                itemView.getString(R.string.ticket_details_schedule_item_selected)
            } else when (item.state) {
                ScheduleItemViewModel.ItemState.UNAVAILABLE -> {
                    itemView.getString(R.string.ticket_details_schedule_item_unavailable)
                }
                ScheduleItemViewModel.ItemState.SAME_PRICE -> {
                    itemView.getString(R.string.ticket_details_schedule_item_same_price)
                }
                else -> item.priceDiff
            }

            // States not listed here, SAME_PRICE among them, fall through to the same-price color.
            val priceTextColorRes = when {
                selected -> R.color.ticket_details_schedule_item_selected_label
                item.state == ScheduleItemViewModel.ItemState.UNAVAILABLE -> {
                    R.color.ticket_details_schedule_item_unavailable
                }
                item.state == ScheduleItemViewModel.ItemState.LOW_PRICE -> {
                    R.color.ticket_details_schedule_item_price_low
                }
                item.state == ScheduleItemViewModel.ItemState.HIGH_PRICE -> {
                    R.color.ticket_details_schedule_item_price_high
                }
                else -> R.color.ticket_details_schedule_item_price_same
            }

            itemView.apply {
                setBackgroundResource(backgroundRes)
                backgroundTintList = ColorStateList.valueOf(getColor(backgroundTintRes))
                // The cast holds because the view was inflated with the RecyclerView as its
                // parent. Margins are reset to 0 when the card is not selected, because a recycled
                // holder may still carry the selected margins.
                layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                    val margin = if (selected) selectedMargin else 0
                    setMargins(margin, margin, margin, margin)
                }
                // Raises the selected card one pixel above its neighbours so it draws on top.
                elevation = if (selected) defaultElevation + 1 else defaultElevation
                // A fresh listener on each bind captures this item's ticketId, so a recycled
                // holder reports the item it currently shows.
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        onItemClick(item.ticketId)
                    }
                })
            }
            flightTime.text = item.time.format()
            flightTime.setTextColor(itemView.getColor(timeTextColorRes))
            priceDiff.text = priceText
            priceDiff.setTextColor(itemView.getColor(priceTextColorRes))
        }
    }
}
