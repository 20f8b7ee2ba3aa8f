/*
 * Builds per-carrier schedules from the repository's direct proposals, grouped by validating
 * carrier. Each schedule takes its meta from the group's first proposal and its price from the
 * cheapest one, and has one item per proposal, with times read from the first and last segments.
 */
package ru.cyvatix.repositories.results.directflights

import javax.inject.Inject
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.toFlightMeta

class DirectTicketsScheduleInteractor @Inject constructor(
    private val directTicketsRepository: DirectTicketsRepository
) {

    fun getDirectTicketsTotalCount() = directTicketsRepository.directTickets.size

    /**
     * Returns null rather than an empty schedule, because createSchedule needs a non-empty list.
     */
    fun getScheduleByCarrier(carrier: String): DirectTicketsSchedule? {
        val tickets = directTicketsRepository.directTickets
            .filter { it.validatingCarrier == carrier }

        return if (tickets.isEmpty()) {
            null
        } else {
            createSchedule(carrier, tickets)
        }
    }

    /**
     * groupBy never yields empty groups, which createSchedule requires; carriers are ordered by
     * their cheapest price, ascending.
     */
    fun getAllSchedules(): List<DirectTicketsSchedule> = directTicketsRepository.directTickets
        .groupBy { it.validatingCarrier }
        .map { entry ->
            createSchedule(entry.key, entry.value)
        }.sortedBy { it.minPrice }
        .toList()

    private fun createSchedule(carrier: String, tickets: List<Proposal>): DirectTicketsSchedule {
        val minPriceTicket = extractMinPriceTicket(tickets)
        return DirectTicketsSchedule(
            carrier = carrier,
            meta = extractFlightMeta(tickets.first()),
            minPrice = minPriceTicket.totalPriceWithFilters,
            minPriceProposalId = minPriceTicket.sign,
            isRoundtrip = directTicketsRepository.isRoundTripSearch(),
            tickets = tickets.map { toScheduleTicketItem(it) }
        )
    }

    /**
     * checkNotNull only unwraps the nullable minBy result; both callers pass non-empty lists.
     */
    private fun extractMinPriceTicket(tickets: List<Proposal>) = checkNotNull(tickets.minBy { it.totalPriceWithFilters })

    private fun extractFlightMeta(proposal: Proposal): FlightMeta {
        return getDepartureFlight(proposal).toFlightMeta()
    }

    /**
     * The return time is computed from the last segment, then dropped to null unless the search is
     * round trip.
     */
    private fun toScheduleTicketItem(ticket: Proposal): DirectTicketsSchedule.ScheduleTicketItem {
        return DirectTicketsSchedule.ScheduleTicketItem(
            proposalId = ticket.sign,
            departureTime = getDepartureFlight(ticket).getDepartureLocalTime(),
            returnTime = getReturnFlight(ticket).getDepartureLocalTime().takeIf { directTicketsRepository.isRoundTripSearch() },
            price = ticket.totalPriceWithFilters
        )
    }

    /**
     * single() throws unless the segment holds exactly one flight.
     */
    private fun getDepartureFlight(proposal: Proposal) = proposal.segments.first().flights.single()

    private fun getReturnFlight(proposal: Proposal) = proposal.segments.last().flights.single()

    /**
     * Minutes times 60 gives seconds of day: 90 minutes becomes 5400 seconds, which is 01:30;
     * values of 1440 minutes or more throw.
     */
    private fun Flight.getDepartureLocalTime() =
        LocalTime.ofSecondOfDay(this.departureInMinutesFromDayBeginning * 60L)
}
