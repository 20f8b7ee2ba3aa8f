/*
 * Holds schedule rows, each pairing a ticket id and LocalTime with a preformatted price-difference
 * string and a price-comparison state, plus the selected row's index.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import org.threeten.bp.LocalTime

data class TicketDetailsFlightsScheduleItem(
    val scheduleItems: List<ScheduleItemViewModel>,
    val selectedPosition: Int
) : TicketDetailsItem {

    data class ScheduleItemViewModel(
        val ticketId: String,
        val time: LocalTime,
        val priceDiff: String,
        val state: ItemState
    ) {

        enum class ItemState {
            LOW_PRICE,
            HIGH_PRICE,
            SAME_PRICE,
            UNAVAILABLE
        }
    }
}
