/*
 * Builds the flat list of rows for the assisted booking ticket bottom sheet from the injected
 * ticket data. loadData walks the segments in order and, for each one, emits a title row, then one
 * row per flight, with a layover row between consecutive flights. The helper methods look up city
 * and airport names in the airports map from the init params, airlines in the init data and
 * aircraft in the planes repository. A code missing from any of these maps yields null or empty
 * text rather than an error.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import cyvatix.common.di.scope.ScreenScope
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.screen.ticketdetails.BaggageDescription
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TechnicalStopModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentFlightItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentTitleItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TransportationType
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ScreenScope
class AssistedTicketBottomSheetInteractor @Inject constructor(
    private val planesRepository: PlanesRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val assistedBookingInitData: AssistedBookingInitData,
    assistedBookingInitParams: AssistedBookingInitParams
) {

    /**
     * Keyed by the same IATA codes that the flights carry, so a code absent here leaves the city
     * and airport names null or empty in every row built below.
     */
    private val airports = assistedBookingInitParams.airports

    fun loadData(): List<TicketDetailsItem> {
        val items = mutableListOf<TicketDetailsItem>()

        // Rows come out as title, flight, layover, flight and so on; for example, a segment with
        // three flights gives 1 title, 3 flight rows and 2 layovers, which is 6 items. The loop
        // indices are passed through as the row's position in the list.
        assistedBookingInitData.ticket.segments.forEachIndexed { segmentIndex, segment ->
            items.add(createSegmentHeaderViewModel(segment))
            segment.flights.forEachIndexed { flightIndex, flight ->
                items.add(
                    createFlightViewModel(
                        flight = flight,
                        airlines = assistedBookingInitData.airlines,
                        aircrafts = planesRepository.aircrafts,
                        segmentIndex = segmentIndex,
                        flightIndex = flightIndex,
                        isAircraftEnabled = remoteConfigRepository.isAircraftFilterEnabled()
                    )
                )

                // A layover row goes only between two flights, never after a segment's last
                // flight.
                if (flightIndex != segment.flights.size - 1) {
                    items.add(createTransferViewModel(flight, segment.flights[flightIndex + 1]))
                }
            }
        }

        return items
    }

    private fun createSegmentHeaderViewModel(
        segment: AssistedBookingInitData.Ticket.Segment
    ): TicketDetailsSegmentTitleItemOld {

        val flights = segment.flights

        // first() and last() throw if a segment has no flights. The duration adds every flight's
        // duration plus the delay of each flight except the first, since a delay is the wait
        // before that flight; flights of 120 and 90 with a second delay of 45 give 255.
        return TicketDetailsSegmentTitleItemOld(
            origin = airports[flights.first().departure]?.cityName.orEmpty(),
            destination = airports[flights.last().arrival]?.cityName.orEmpty(),
            duration = flights.sumBy { it.duration } + flights.drop(1).sumBy { it.delay.toInt() }
        )
    }

    private fun createFlightViewModel(
        flight: AssistedBookingInitData.Ticket.Flight,
        airlines: Map<String, AssistedBookingInitData.Airline>,
        aircrafts: Map<String, Aircraft>,
        segmentIndex: Int,
        flightIndex: Int,
        isAircraftEnabled: Boolean
    ): TicketDetailsSegmentFlightItemOld {
        val airline = airlines[flight.operatedBy]
        val departureAirport = airports[flight.departure]
        val arrivalAirport = airports[flight.arrival]
        // The aircraft model is looked up by the flight's equipment code; the remote-config flag
        // that gates it is read again for every flight in loadData.
        val aircraftName = aircrafts[flight.equipment]?.model
        return TicketDetailsSegmentFlightItemOld(
            flightNumber = flight.number,
            duration = flight.duration,
            // Falls back to the airline name when the aircraft model is unknown or disabled
            flightTitle = aircraftName?.takeIf { isAircraftEnabled } ?: airline?.name.orEmpty(),
            airlineName = airline?.name.orEmpty(),
            airlineCode = flight.operatedBy,
            isLowcoster = airline?.lowCost ?: false,
            departureDate = flight.departureDate,
            departureTime = flight.departureTime,
            departureCity = departureAirport?.cityName,
            departureAirport = departureAirport?.name,
            departureIata = flight.departure,
            arrivalDate = flight.arrivalDate,
            arrivalTime = flight.arrivalTime,
            arrivalCity = arrivalAirport?.cityName,
            arrivalAirport = arrivalAirport?.name,
            arrivalIata = flight.arrival,
            baggageDescription = BaggageDescription(),
            transportationType = TransportationType.DEFAULT,
            segmentPositionInList = segmentIndex,
            flightPositionInList = flightIndex,
            technicalStops = flight.technicalStops?.map {
                // A null technical-stop list becomes an empty list.
                TechnicalStopModel(
                    iata = it.airportCode,
                    airportName = airports[it.airportCode]?.cityName
                )
            } ?: emptyList(),
            checkInUrl = null,
            showFlightInfoButton = false
        )
    }

    private fun createTransferViewModel(
        flight: AssistedBookingInitData.Ticket.Flight,
        nextFlight: AssistedBookingInitData.Ticket.Flight
    ): TicketDetailsSegmentLayoverItemOld {
        // The layover is placed at the next flight's departure airport. isSameAirport is false
        // when the traveller must change airports. The delay is compared against 180, so it is
        // treated as minutes: 180 counts as a long transfer and 179 does not.
        val airport = airports[nextFlight.departure]
        return TicketDetailsSegmentLayoverItemOld(
            placeType = "airport",
            transferDuration = nextFlight.delay,
            departureIata = nextFlight.departure,
            cityNamePr = airport?.cityNamePr,
            airportName = airport?.name.orEmpty(),
            isSameAirport = flight.arrival == nextFlight.departure,
            hint = null,
            isLongTransfer = nextFlight.delay >= TimeUnit.HOURS.toMinutes(3)
        )
    }
}
