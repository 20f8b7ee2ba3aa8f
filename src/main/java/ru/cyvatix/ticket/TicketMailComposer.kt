/*
 * Builds plain text for mailing or sharing one ticket. The subject names the first segment's
 * cities. The body and the share text both start from ticketText, which lists each segment and its
 * flights, then the total price. City names come from the places repository by IATA code, and
 * airline names from the caller's map, with the carrier code used when a name is missing.
 */
package ru.cyvatix.ticket

import android.app.Application

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.cyvatix.core.R
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil

/**
 * Writes a ticket into a letter (or a share text): the route, each flight with its airline, dates
 * and times, the price and the link to the ticket.
 */
class TicketMailComposer(
    private val application: Application,
    private val airlines: Map<String, AirlineData>,
    private val proposal: Proposal,
    private val searchParams: SearchParams
) {

    /**
     * A getter, so the repository is fetched from CyvatixDependencies on each access rather than
     * once per composer.
     */
    private val placesRepository get() = CyvatixDependencies.get().placesRepository()

    /**
     * "Moscow – Saint Petersburg"; null for a ticket without segments.
     */
    fun getLetterSubject(): String? {
        // Only the first segment counts, so a trip with several segments gets the first
        // direction's cities in the subject.
        val first = proposal.segments.firstOrNull() ?: return null
        return application.getString(
            R.string.ticket_mail_subject,
            cityName(first.origin),
            cityName(first.destination)
        )
    }

    /**
     * The ticket in full, with when the prices were found ([searchTime], ms) and the [url].
     */
    fun getLetterBody(searchTime: Long, url: String): String? {
        if (proposal.segments.isEmpty()) return null
        // searchTime is epoch milliseconds, shown in the device's default locale and time zone.
        val foundAt = SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault()).format(Date(searchTime))
        return buildString {
            append(ticketText())
            append("\n\n")
            append(application.getString(R.string.ticket_mail_price_found, foundAt))
            append("\n")
            append(url)
        }
    }

    fun generateMessageStringWithUrl(url: String): String = ticketText() + "\n" + url

    private fun ticketText(): String = buildString {
        proposal.segments.forEachIndexed { index, segment ->
            if (index > 0) append("\n\n")
            append(cityName(segment.origin)).append(" – ").append(cityName(segment.destination))
            segment.flights.forEach { flight ->
                append("\n")
                // Example: carrier XY, number 123, with no entry in airlines, gives "XY XY123: "
                // and then the departure code, the day and short month, the time, a dash, and the
                // same for arrival.
                append(airlines[flight.operatingCarrier]?.name ?: flight.operatingCarrier)
                append(" ").append(flight.operatingCarrier).append(flight.number).append(": ")
                append(flight.departure).append(" ")
                append(DateUtils.convertDateFromTo(flight.departureDate, DateUtils.SERVER_DATE_FORMAT, "d MMM"))
                append(" ").append(flight.departureTime)
                append(" – ")
                append(flight.arrival).append(" ")
                append(DateUtils.convertDateFromTo(flight.arrivalDate, DateUtils.SERVER_DATE_FORMAT, "d MMM"))
                append(" ").append(flight.arrivalTime)
            }
        }
        // The price line comes once after all segments, using the total with filters for the
        // searched passengers.
        append("\n\n")
        append(
            application.getString(
                R.string.ticket_mail_price,
                PriceUtil.formatPriceWithCurrency(proposal.totalPriceWithFilters, searchParams.passengers)
            )
        )
    }

    private fun cityName(iata: String): String = placesRepository.getCityNameForIataSync(iata)
}
