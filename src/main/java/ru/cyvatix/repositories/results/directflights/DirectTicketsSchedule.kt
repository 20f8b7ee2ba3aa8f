/*
 * Describes one carrier's direct-flight schedule: its cheapest proposal, shared flight meta, and
 * per-proposal departure and optional return times with price.
 */
package ru.cyvatix.repositories.results.directflights

import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.FlightMeta

data class DirectTicketsSchedule(
    val carrier: String,
    val meta: FlightMeta,
    val minPrice: Long,
    val minPriceProposalId: String,
    val isRoundtrip: Boolean,
    val tickets: List<ScheduleTicketItem>
) {
    /**
     * returnTime is null on one-way searches.
     */
    data class ScheduleTicketItem(
        val proposalId: String,
        val departureTime: LocalTime,
        val returnTime: LocalTime?,
        val price: Long
    )
}
