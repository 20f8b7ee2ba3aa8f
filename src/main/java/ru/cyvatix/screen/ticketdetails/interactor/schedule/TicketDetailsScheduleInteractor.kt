/*
 * Builds alternative direct-flight times for the current ticket from its validating carrier's
 * schedule. Each direction groups entries by one leg's time and keeps one entry per time,
 * preferring the entry whose other leg matches the current ticket. Each kept entry becomes a row
 * priced against the current ticket.
 */
package ru.cyvatix.screen.ticketdetails.interactor.schedule

import javax.inject.Inject
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.results.directflights.DirectTicketsSchedule
import ru.cyvatix.repositories.results.directflights.DirectTicketsScheduleInteractor
import ru.cyvatix.screen.ticketdetails.firstFlight
import ru.cyvatix.screen.ticketdetails.lastFlight
import ru.cyvatix.screen.ticketdetails.isOneWay
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleItem.ScheduleItemType

class TicketDetailsScheduleInteractor @Inject constructor(
    private val directsScheduleInteractor: DirectTicketsScheduleInteractor,
    private val ticketDetailsDataProvider: TicketDetailsDataProvider
) {

    /**
     * Read from the provider on every access, not cached.
     */
    private val initialTicket: Proposal
        get() = ticketDetailsDataProvider.getProposal()

    /**
     * One-way: every entry once. Otherwise one entry per departure time, e.g. a 08:00 group
     * returning 18:00 at 5000 or 20:00 at 4000 keeps the 18:00 entry when the current return is
     * 18:00, else the 4000 one.
     */
    fun getDirectDepartures(): List<TicketDetailsScheduleItem> {
        return if (initialTicket.isOneWay) {
            schedule
        } else {
            val returnTime = LocalTime.parse(initialTicket.lastFlight.departureTime)
            schedule
                .groupBy { it.departureTime }
                .mapNotNull { it.value.findOrMinByPrice { scheduleTicket -> scheduleTicket.returnTime == returnTime } }
        }
            .map { toTicketScheduleItem(it, ScheduleItemType.OUTBOUND) }
    }

    /**
     * Groups by return time, keeping the entry departing with the current first flight, else the
     * cheapest.
     */
    fun getDirectReturns(): List<TicketDetailsScheduleItem> {
        return if (initialTicket.isOneWay) {
            emptyList()
        } else {
            val departureTime = LocalTime.parse(initialTicket.firstFlight.departureTime)
            schedule
                .groupBy { it.returnTime }
                .mapNotNull { it.value.findOrMinByPrice { scheduleTicket -> scheduleTicket.departureTime == departureTime } }
        }
            .map { toTicketScheduleItem(it, ScheduleItemType.INBOUND) }
    }

    /**
     * Re-queried on each access; an unknown carrier gives an empty list.
     */
    private val schedule: List<DirectTicketsSchedule.ScheduleTicketItem>
        get() = directsScheduleInteractor
            .getScheduleByCarrier(initialTicket.validatingCarrier)
            ?.tickets
            .orEmpty()

    /**
     * Every entry counts as combined for one-way tickets.
     */
    private fun isCombinedWithCurrent(item: DirectTicketsSchedule.ScheduleTicketItem): Boolean {
        return initialTicket.isOneWay
            || item.departureTime == LocalTime.parse(initialTicket.firstFlight.departureTime)
            || item.returnTime == LocalTime.parse(initialTicket.lastFlight.departureTime)
    }

    private fun toTicketScheduleItem(
        item: DirectTicketsSchedule.ScheduleTicketItem,
        direction: ScheduleItemType
    ): TicketDetailsScheduleItem {
        return TicketDetailsScheduleItem(
            ticketId = item.proposalId,
            type = direction,
            time = when (direction) {
                ScheduleItemType.OUTBOUND -> item.departureTime
                // A null return time throws IllegalStateException.
                ScheduleItemType.INBOUND -> checkNotNull(item.returnTime)
            },
            priceDiff = item.price - initialTicket.totalPriceWithFilters,
            isCombinedWithCurrentTicket = isCombinedWithCurrent(item)
        )
    }

    // First item matching the predicate, otherwise the cheapest one
    private fun List<DirectTicketsSchedule.ScheduleTicketItem>.findOrMinByPrice(
        predicate: (DirectTicketsSchedule.ScheduleTicketItem) -> Boolean
    ): DirectTicketsSchedule.ScheduleTicketItem? {
        // Groups from groupBy are never empty, so minBy finds an entry.
        return find(predicate) ?: minBy { it.price }
    }
}
