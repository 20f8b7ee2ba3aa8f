/*
 * Turns either a search proposal or a stored booking into a TicketHintsApiModel.Ticket. Both paths
 * map every segment's flights through createFlight, so flight entries come out the same whichever
 * source is used. A proposal takes its best price with the caller's currency, and BaggageParser
 * builds baggage strings from the terms stored for the given gate. A booking copies price,
 * currency, gate id and baggage strings from its stored ticket terms. Both paths pass the
 * validating carrier through unchanged.
 */
package ru.cyvatix.api.mobile_intelligence.converters

import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalBaggageInfo
import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.db.bookings.BookingDbModel

object TicketHintsConverter {

    fun proposalToTicket(proposal: Proposal, gateId: String, currency: String): TicketHintsApiModel.Ticket {
        val segments: MutableList<TicketHintsApiModel.Segment> = proposal.segments.map {
            TicketHintsApiModel.Segment(it.flights.map { createFlight(it) })
        }.toMutableList()

        // The price is the proposal's bestPrice, not a price taken from the gate's terms, even
        // though the terms below are built for gateId.
        val price = TicketHintsApiModel.Price(proposal.bestPrice, currency)
        val terms = TicketHintsApiModel.Terms(price, gateId, createBaggageFromProposal(proposal, gateId))
        return TicketHintsApiModel.Ticket(_segments = segments, _terms = terms, validatingCarrier = proposal.validatingCarrier)
    }

    fun bookingToTicket(booking: BookingDbModel): TicketHintsApiModel.Ticket {
        val segments: MutableList<TicketHintsApiModel.Segment> = booking.ticket.flightSegments.map {
            TicketHintsApiModel.Segment(it.flights.map { createFlight(it) })
        }.toMutableList()
        // Booking baggage stays null when the booking has none, while proposal baggage is never
        // null; the nested list structure is copied as stored.
        val baggage = booking.ticket.terms.baggage?.map {
            it.map {
                TicketHintsApiModel.Baggage(
                    baggage = it.baggage,
                    handbags = it.handbags
                )
            }
        }

        // A missing price value becomes 0.0, so the ticket is still built.
        val price = TicketHintsApiModel.Price(booking.ticket.terms.price.value ?: 0.0, booking.ticket.terms.price.currency)
        val terms = TicketHintsApiModel.Terms(price, booking.ticket.terms.gateId, baggage)
        return TicketHintsApiModel.Ticket(_segments = segments, _terms = terms, validatingCarrier = booking.ticket.validatingCarrier)
    }

    /**
     * Fields are copied one to one, and a null technicalStops list becomes empty so the API model
     * never receives null there.
     */
    private fun createFlight(flight: Flight): TicketHintsApiModel.Flight {
        return TicketHintsApiModel.Flight(
            arrival = flight.arrival,
            arrivalDate = flight.arrivalDate,
            arrivalTime = flight.arrivalTime,
            departure = flight.departure,
            departureDate = flight.departureDate,
            departureTime = flight.departureTime,
            duration = flight.duration,
            number = flight.number,
            operatingCarrier = flight.operatingCarrier,
            technicalStops = flight.technicalStops ?: emptyList()
        )
    }

    private fun createBaggageFromProposal(proposal: Proposal, gateId: String): MutableList<MutableList<TicketHintsApiModel.Baggage>> {
        val baggage = mutableListOf<MutableList<TicketHintsApiModel.Baggage>>()
        // Only the first terms entry for the gate, in the map's iteration order, supplies baggage;
        // a missing gate or terms map gives null and leads to an empty result.
        val terms = proposal.terms?.get(gateId)?.values?.iterator()?.next()
        val baggageInfos: ProposalBaggageInfo? = terms?.baggageInfo
        if (baggageInfos != null) {
            // Each segment entry adds one inner list with one baggage and handbags string per
            // flight; a null segment list adds nothing.
            for (baggageInfo in baggageInfos.proposalSegmentBaggageInfoList ?: emptyList()) {
                baggage.add(
                    baggageInfo.flightsBaggageInfo.map { flightsBaggageInfo ->
                        TicketHintsApiModel.Baggage(
                            baggage = BaggageParser.createBaggageString(flightsBaggageInfo),
                            handbags = BaggageParser.createHandbagsString(flightsBaggageInfo)
                        )
                    }.toMutableList()
                )
            }
        }
        // When no baggage info exists the result is an empty list, never null.
        return baggage
    }

}
