/*
 * Backs the post-purchase screen: it sends the user's rating or issue report about an agency,
 * tagged with the current search id and host. It also turns a proposal's flights into calendar
 * events, and looks up the agency label and the destination city's name and coordinates. Most
 * proposal-based methods first call findProposalAndSearchParams, which fills the proposal and
 * searchParams fields from the current search data, or from tickets saved in favorites.
 * createBooking builds a BookingApiModel from the same two cached values, so they must be resolved
 * before it reads them.
 */
package ru.cyvatix.screen.afterbuy

import android.app.Application
import com.ixdelia.maps.model.LatLng
import io.reactivex.Completable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cyvatix.api.bookings.entity.BookingApiModel
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.bookings.BookingsRepository
import ru.cyvatix.repositories.review.BuyReviewRepository
import ru.cyvatix.repositories.review.CalendarRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

class BuyReviewInteractor @Inject constructor(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val bookingsRepository: BookingsRepository,
    private val buyReviewRepository: BuyReviewRepository,
    private val calendarRepository: CalendarRepository,
    private val deviceData: DeviceDataProvider,
    private val favoritesDB: SubscriptionsDBHandler,
    private val placesRepository: PlacesRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository
) {

    /**
     * Cached pair shared by every lookup method. It is resolved only while either value is null,
     * so once both are set, later calls reuse them whatever proposalId is passed.
     */
    private var proposal: Proposal? = null
    private var searchParams: SearchParams? = null

    fun sendAgencyRate(gateKey: String, clickId: String, rate: Int): Completable {
        // With no search data loaded, the review is still sent, with an empty search id.
        val searchId = searchDataRepository.getSearchData()?.searchId ?: ""
        return buyReviewRepository.sendReview(gateKey, searchId, CoreDefined.getHost(application), clickId, rate)
    }

    fun sendAgencyIssue(gateKey: String, clickId: String, reasons: List<String>?): Completable {
        val searchId = searchDataRepository.getSearchData()?.searchId ?: ""
        return buyReviewRepository.sendIssue(gateKey, searchId, CoreDefined.getHost(application), clickId, reasons)
    }

    /**
     * Returns an empty list when neither the search data nor favorites hold the proposal.
     */
    fun getFlights(proposalId: String?): List<Flight> {
        findProposalAndSearchParams(proposalId)
        return proposal?.allFlights ?: emptyList()
    }

    /**
     * fromCallable defers the lookup and event creation until subscription. Each flight becomes
     * one event; an exception on any flight fails the Completable and skips the remaining flights,
     * while events already created stay.
     */
    fun addFlightsToCalendar(proposalSign: String?): Completable =
        Completable.fromCallable {
            getFlights(proposalSign).forEach {
                addFlightToCalendar(it)
            }
        }

    /**
     * Empty string when search data, gate info or the gate entry is missing.
     */
    fun getAgencyName(gateKey: String): String =
        searchDataRepository.getSearchData()?.gatesInfo?.get(gateKey)?.label ?: ""

    private fun addFlightToCalendar(flight: Flight) {
        val resources = deviceData.resources
        val departurePlace = placesRepository.getPlaceForIataSync(flight.departure)
        val arrivalPlace = placesRepository.getPlaceForIataSync(flight.arrival)

        val eventTitle = resources.getString(
            R.string.label_calendar_event_title,
            departurePlace.cityName,
            departurePlace.code,
            arrivalPlace.cityName,
            arrivalPlace.code
        )
        val eventDescription = resources.getString(
            R.string.label_calendar_event_transfer_desc,
            flight.operatingCarrier,
            flight.number,
            departurePlace.cityName,
            departurePlace.code,
            arrivalPlace.cityName,
            arrivalPlace.code,
            flight.departureTime
        )
        // Timestamps are in seconds, so they are scaled to milliseconds before DateUtils converts
        // them; for example, 1_700_000_000 s becomes 1_700_000_000_000 ms.
        val flightDepartureTimeMillis = TimeUnit.SECONDS.toMillis(flight.localDepartureTimestamp)
        val startTime = DateUtils.gmtDateFromLocalTimestamp(flightDepartureTimeMillis).time
        val flightArrivalTimeMillis = TimeUnit.SECONDS.toMillis(flight.localArrivalTimestamp)
        val endTime = DateUtils.gmtDateFromLocalTimestamp(flightArrivalTimeMillis).time

        calendarRepository.createEvent(startTime, endTime, eventTitle, eventDescription)
    }

    /**
     * Throws IllegalStateException when the proposal or search params cannot be resolved from
     * either source.
     */
    private fun createBooking(proposalId: String?, gateId: String, termsKey: String, clickId: String): BookingApiModel {
        findProposalAndSearchParams(proposalId)
        val proposal = proposal ?: throw IllegalStateException("Proposal is null. Can't create booking")
        val searchParams = searchParams ?: throw IllegalStateException("SearchParams is null. Can't create booking")

        // The Z pattern writes the numeric zone offset, such as +0300 for a device in UTC+3, and
        // Locale.US keeps the digits ASCII.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val bookedAt = formatter.format(Date())

        // Search segments keep their own order; ticket segments follow the proposal's segment
        // order, each carrying its flights.
        val iataSegments = searchParams.segments.map { createIataSegment(it) }
        val ticketSegments = proposal.segments.map { BookingApiModel.TicketSegment(it.flights) }
        val baggage = extractBaggage(proposal, gateId, termsKey)
        // The price uses the proposal's best price in the currency currently chosen in
        // preferences, not a per-gate price.
        val price = BookingApiModel.Price(proposal.bestPrice.toDouble(), appPreferences.currency.get())
        val terms = BookingApiModel.Terms(price, gateId, baggage)
        val ticket = BookingApiModel.Ticket(proposal.validatingCarrier, proposal.isCharter, ticketSegments, terms)

        return BookingApiModel(
            clickId = clickId,
            tripClass = searchParams.tripClass,
            adults = searchParams.passengers.adults,
            children = searchParams.passengers.children,
            infants = searchParams.passengers.infants,
            bookedAt = bookedAt,
            segments = iataSegments,
            ticket = ticket
        )
    }

    /**
     * Each point's type comes from the places repository, looked up synchronously by IATA code.
     */
    private fun createIataSegment(segment: Segment): BookingApiModel.Segment {
        val originPlace = placesRepository.getPlaceForIataSync(segment.origin)
        val origin = BookingApiModel.IataPoint(segment.origin, originPlace.type)
        val destinationPlace = placesRepository.getPlaceForIataSync(segment.destination)
        val destination = BookingApiModel.IataPoint(segment.destination, destinationPlace.type)
        return BookingApiModel.Segment(segment.date, origin, destination)
    }

    private fun extractBaggage(
        proposal: Proposal,
        gateId: String,
        termsKey: String
    ): List<List<BookingApiModel.Baggage>> {
        // Terms are looked up by gate, then by terms key. Each proposal segment yields a list with
        // one baggage and handbags string pair per flight. A missing gate, terms entry or baggage
        // info gives an empty list.
        val terms = proposal.terms[gateId] as LinkedHashMap<String, Terms>?
        return terms?.get(termsKey)?.baggageInfo?.proposalSegmentBaggageInfoList?.map { pair ->
            pair.flightsBaggageInfo.map { baggage ->
                BookingApiModel.Baggage(
                    BaggageParser.createBaggageString(baggage),
                    BaggageParser.createHandbagsString(baggage)
                )
            }
        } ?: emptyList()
    }

    private fun findProposalAndSearchParams(proposalId: String?) {
        // Skipped once both values are cached, so repeated calls cost no repository reads.
        if (proposal == null || searchParams == null) {
            try {
                val searchData = searchDataRepository.getSearchData()
                // first throws NoSuchElementException when no proposal has this sign. Null search
                // data instead leaves proposal null without an exception.
                proposal = searchData?.proposals?.first { it.sign == proposalId }
                searchParams = searchParamsRepository.getSearchParams()
            } catch (e: Exception) {
                Timber.v(e, "Proposal not found or search data not available")
                // Both are cleared so a half-resolved pair is never kept.
                proposal = null
                searchParams = null
            }

            // Fall back to tickets saved in favorites
            if (proposal == null || searchParams == null) {
                // Favorites overwrite both values, even one already found in search data. When no
                // ticket matches, both become null, and the next call tries again.
                val allTickets = favoritesDB.getAllTickets()
                val wantedTicket = allTickets?.firstOrNull { it?.proposal?.sign == proposalId }
                proposal = wantedTicket?.proposal
                searchParams = wantedTicket?.searchParams
            }
        }
    }

    fun getSearchParams(proposalId: String?): SearchParams? {
        findProposalAndSearchParams(proposalId)
        return searchParams
    }

    fun getDestinationCityCoordinates(proposalId: String?): LatLng? {
        findProposalAndSearchParams(proposalId)
        return searchParams?.let {
            // Routes with more than two segments return null; one-way and round trips both use the
            // first segment's destination.
            if (it.segments.size > 2) return null
            val destination = it.segments.first().destination
            // A city without coordinates also yields null.
            val coordinates = placesRepository.getCityForIataSync(destination).coordinates
                ?: return null
            LatLng(coordinates.latitude, coordinates.longitude)
        }
    }

    /**
     * Uses the first segment's destination, and returns null only when no search params were
     * found.
     */
    fun getDestinationCityName(proposalId: String?): String? {
        findProposalAndSearchParams(proposalId)
        return searchParams?.segments?.first()?.destination?.let {
            placesRepository.getCityNameForIataSync(it)
        }
    }
}
