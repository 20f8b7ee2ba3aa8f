/*
 * Turns a ticket's outbound or inbound schedule alternatives into one view item. Each alternative
 * becomes a row with its time, a signed price-difference label and a state. Rows are sorted by
 * time, and the row matching the ticket's own departure is passed along as the selected index.
 * Price differences are converted from the default currency before formatting.
 */
package ru.cyvatix.screen.ticketdetails.model

import javax.inject.Inject

import kotlin.math.abs

import org.threeten.bp.LocalTime

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.ticketdetails.firstFlight
import ru.cyvatix.screen.ticketdetails.lastFlight
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleItem
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleItem.ScheduleItemType
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightsScheduleItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightsScheduleItem.ScheduleItemViewModel
import ru.cyvatix.search.CurrencyPriceConverter
import ru.cyvatix.search.PriceFormatter

class TicketDetailsScheduleMapper @Inject constructor(
        private val currencyPriceConverter: CurrencyPriceConverter,
        private val priceFormatter: PriceFormatter
) {

    companion object {
        /**
         * Compared with the absolute converted difference, so -999 and +999 get a currency symbol
         * while 1000 does not.
         */
        private const val CURRENCY_SYMBOL_THRESHOLD = 1000
    }

    fun toScheduleViewModel(
            schedule: List<TicketDetailsScheduleItem>,
            type: ScheduleItemType,
            ticket: Proposal
    ): TicketDetailsFlightsScheduleItem {
        // Outbound rows match the first flight's departure and inbound rows match the last
        // flight's. If departureTime does not parse as a LocalTime, parse throws.
        val time = when (type) {
            ScheduleItemType.OUTBOUND ->
                LocalTime.parse(ticket.firstFlight.departureTime)
            ScheduleItemType.INBOUND ->
                LocalTime.parse(ticket.lastFlight.departureTime)
        }

        val list = schedule
                .map(::toViewModel)
                .sortedBy { it.time }
        // This is -1 when no row has the ticket's departure time. When several rows share that
        // time, the first one in sorted order wins.
        val index = list.indexOfFirst { it.time == time }
        return TicketDetailsFlightsScheduleItem(list, index)
    }


    private fun toViewModel(item: TicketDetailsScheduleItem): ScheduleItemViewModel {
        return ScheduleItemViewModel(
                item.ticketId,
                item.time,
                formatPriceDiff(item.priceDiff.toDouble()),
                when {
                    // Availability is checked first, so a row that cannot be combined with the
                    // current ticket is UNAVAILABLE whatever its price difference.
                    !item.isCombinedWithCurrentTicket -> ScheduleItemViewModel.ItemState.UNAVAILABLE
                    item.priceDiff < 0 -> ScheduleItemViewModel.ItemState.LOW_PRICE
                    item.priceDiff > 0 -> ScheduleItemViewModel.ItemState.HIGH_PRICE
                    else -> ScheduleItemViewModel.ItemState.SAME_PRICE
                }
        )
    }

    private fun formatPriceDiff(priceDiff: Double): String {
        val convertedPrice = currencyPriceConverter.convertFromDefault(priceDiff)
        // Small differences get a currency symbol, large ones are shown as a bare number
        val formattedPrice = if (abs(convertedPrice) < CURRENCY_SYMBOL_THRESHOLD) {
            priceFormatter.formatWithCurrency(convertedPrice)
        } else {
            priceFormatter.format(convertedPrice)
        }
        // Only positive values get a leading plus, so zero stays unsigned and negatives keep
        // whatever sign the formatter gives them.
        return if (convertedPrice > 0) "+$formattedPrice" else formattedPrice
    }
}
