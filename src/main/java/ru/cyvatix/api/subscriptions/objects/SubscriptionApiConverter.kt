/*
 * Turns the segments, passengers and trip class kept in a subscription model into SearchParams
 * through SearchParams.Builder. Direction and ticket models both funnel into the first overload,
 * so the segment and type mapping lives in one place.
 */
package ru.cyvatix.api.subscriptions.objects

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment

/**
 * Rebuilds the search params of a subscription from its API model, in the given currency.
 */
object SubscriptionApiConverter {

    /**
     * Each segment is converted in list order; currency goes to the builder as given, null
     * included.
     */
    fun getSearchParams(
        segments: List<DirectionSegmentApiModel>,
        passengers: Passengers,
        tripClass: String,
        currency: String?
    ): SearchParams =
        SearchParams.Builder()
            .segments(segments.map { it.toSegment() })
            .passengers(Passengers(passengers))
            .tripClass(tripClass)
            .currency(currency)
            .build()

    /**
     * Direction subscriptions keep their search under segments, passengers and tripClass.
     */
    fun getSearchParams(direction: ExtendedDirectionSubscriptionApiModel, currency: String?): SearchParams =
        getSearchParams(direction.segments, direction.passengers, direction.tripClass, currency)

    /**
     * Ticket subscriptions keep the same search under directionSegments.
     */
    fun getSearchParams(ticket: TicketSubscriptionApiModel, currency: String?): SearchParams =
        getSearchParams(ticket.directionSegments, ticket.passengers, ticket.tripClass, currency)

    /**
     * The Segment constructor takes the date first, then origin and destination; the place types
     * are set afterwards.
     */
    private fun DirectionSegmentApiModel.toSegment(): Segment =
        Segment(date, origin, destination).also { segment ->
            segment.originType = typeOf(originType)
            segment.destinationType = typeOf(destinationType)
        }

    /**
     * A type string matching neither constant, null included (e.g. "country"), maps to
     * TYPE_UNKNOWN rather than failing.
     */
    private fun typeOf(type: String?): Int = when (type) {
        Segment.TYPE_STRING_AIRPORT -> Segment.TYPE_AIRPORT
        Segment.TYPE_STRING_CITY -> Segment.TYPE_CITY
        else -> Segment.TYPE_UNKNOWN
    }
}
